package modern.payments.crossoversdk.presentation.util

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import android.view.View

internal fun View.applySafeDrawingInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this, ::applyPaddingInsets)
}

/**
 * Only the bottom padding is replaced; left, top and right keep their current values, and the
 * insets are returned unchanged.
 */
private fun applyPaddingInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Bottom padding follows the bottom inset of the navigation bars (insets type mask 2)
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
    return insets
}
