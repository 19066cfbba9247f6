/*
 * A vertical error panel whose title and subtitle are each resolved from a StringHolder against
 * this view's context when setup is called.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import modern.payments.crossoversdk.databinding.CoErrorViewBinding
import modern.payments.crossoversdk.util.holder.StringHolder
import modern.payments.crossoversdk.util.holder.getText

internal class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = CoErrorViewBinding.inflate(LayoutInflater.from(context), this).applyFonts()

    init {
        // Makes the inflated title and subtitle stack vertically.
        orientation = VERTICAL
    }

    fun setup(
        title: StringHolder,
        subtitle: StringHolder,
    ) {
        // setup can be called again to replace both texts.
        binding.coSlfpActvTitle.text = title.getText(context)
        binding.coSlfpActvSubtitle.text = subtitle.getText(context)
    }

}
