/*
 * Cancellation loading overlay that inflates its own layout into itself and starts hidden until
 * callers set isVisible.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

class CancellationLoadingView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    init {
        // With this as the parent and attach set to true, the inflated views become children of
        // this layout.
        ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusCancellationLoadingBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)
        isVisible = false
    }
}
