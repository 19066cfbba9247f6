package modern.payments.crossoversdk.presentation.util

import androidx.core.view.WindowInsetsCompat
import H2.Q_2
import android.view.View

internal fun View.applySafeDrawingInsets() {
    Q_2.m(this, ::applyPaddingInsets)
}

/**
 * Only the bottom padding is replaced; left, top and right keep their current values, and the
 * insets are returned unchanged.
 */
private fun applyPaddingInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // Bottom padding follows the bottom inset of insets type mask 2
    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.a.g(2).d)
    return insets
}
