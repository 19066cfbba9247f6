/*
 * A tappable comment field. initialize attaches the click callback to the root. setup shows the
 * given comment on one background, or, when the text is null or empty, a placeholder string on an
 * empty-state background.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoCommentButtonViewBinding

internal class CommentButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated and attached to this frame, with its font applied before first use.
     */
    private val binding: CoCommentButtonViewBinding =
        CoCommentButtonViewBinding.inflate(LayoutInflater.from(context), this, true).applyFonts()

    fun initialize(onClick: () -> Unit) {
        binding.root.setOnClickListener { onClick() }
    }

    fun setup(text: String?) {
        // Both branches give a drawable id and a text, so the background and the label always
        // change together.
        val (drawable, layoutText) = if (text.isNullOrEmpty()) {
            R.drawable.co_shape_empty_comment_bg to ContextCompat.getString(binding.root.context, R.string.co_order_comment)
        } else {
            R.drawable.co_shape_comment_bg to text
        }
        binding.coOrderComment.setText(layoutText)
        binding.coOrderComment.background = ContextCompat.getDrawable(binding.root.context, drawable)
    }
}
