/*
 * Toolbar view that inflates its layout into itself and shows a title, an optional subtitle and a
 * left and a right button, each either an image or a text. Every property setter pushes its value
 * straight into the bound views. The constructor reads initial values from the
 * EvlatixHeaderToolbar XML attributes through those same setters. Click listeners are stored apart
 * from the views so the enabled flags can detach them and later reattach them.
 */
package ru.melrano.sdakit.designsystem.views.bars

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewHeaderToolbarBinding

class HeaderToolbar(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Attached to this view on inflation and declared before the init block, whose property
     * assignments run setters that use it.
     */
    private val binding: EvlatixViewHeaderToolbarBinding =
        EvlatixViewHeaderToolbarBinding.inflate(
            LayoutInflater.from(context),
            (this),
            true
        )

    /**
     * An empty title is set to GONE so it takes no space.
     */
    var title: CharSequence = ""
        set(value) {
            binding.title.text = value
            binding.title.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            field = value
        }

    var subtitle: CharSequence = ""
        set(value) {
            // With a subtitle the title is kept to one line; without one it may use two.
            binding.title.maxLines = if (value.isNotEmpty()) SINGLE_LINE else DOUBLE_LINE
            binding.subtitle.text = value
            binding.subtitle.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            field = value
        }

    /**
     * Setting a button also sets isLeftButtonVisible, overwriting any earlier value; null hides
     * both the image and the text.
     */
    var leftButton: ButtonType? = null
        set(value) {
            isLeftButtonVisible = (value != null)
            val imageView: ImageView = binding.imageLeft
            val textView: TextView = binding.textLeft
            setupButton(value, imageView, textView)
            field = value
        }

    var rightButton: ButtonType? = null
        set(value) {
            isRightButtonVisible = (value != null)
            val imageView: ImageView = binding.imageRight
            val textView: TextView = binding.textRight
            setupButton(value, imageView, textView)
            field = value
        }

    var isLeftButtonSelected: Boolean = false
        set(value) {
            binding.buttonLeft.isSelected = value
            field = value
        }

    var isRightButtonSelected: Boolean = false
        set(value) {
            binding.buttonRight.isSelected = value
            field = value
        }

    /**
     * The initial true is not pushed to the view; the init block sets it from whether a button was
     * configured.
     */
    var isLeftButtonVisible: Boolean = true
        set(value) {
            binding.buttonLeft.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            field = value
        }

    var isRightButtonVisible: Boolean = true
        set(value) {
            binding.buttonRight.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
            field = value
        }

    /**
     * Disabling dims the button to 0.4 alpha and removes its click listener, while
     * leftButtonClickListener is kept so that enabling again restores it at full alpha.
     */
    var leftButtonIsEnabled: Boolean = true
        set(value) {
            field = value
            binding.buttonLeft.apply {
                if (value) {
                    alpha = ALPHA_BUTTON_ENABLED
                    setOnClickListener(leftButtonClickListener)
                } else {
                    alpha = ALPHA_BUTTON_DISABLED
                    setOnClickListener(null)
                }
            }
        }

    var rightButtonIsEnabled: Boolean = true
        set(value) {
            field = value
            binding.buttonRight.apply {
                if (value) {
                    alpha = ALPHA_BUTTON_ENABLED
                    setOnClickListener(rightButtonClickListener)
                } else {
                    alpha = ALPHA_BUTTON_DISABLED
                    setOnClickListener(null)
                }
            }
        }

    /**
     * The last listeners passed in by the caller, kept even while the matching button is disabled.
     */
    private var leftButtonClickListener: View.OnClickListener? = null
    private var rightButtonClickListener: View.OnClickListener? = null

    init {
        // For each side a non-zero image resource wins over text, and a side with neither stays
        // null and hidden; a missing title or subtitle becomes an empty string.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.EvlatixHeaderToolbar,
            0,
            0
        ).apply {
            title = getString(R.styleable.EvlatixHeaderToolbar_evlatix_title) ?: ""
            subtitle = getString(R.styleable.EvlatixHeaderToolbar_evlatix_subtitle) ?: ""
            val leftButtonText =
                getString(R.styleable.EvlatixHeaderToolbar_evlatix_textLeft)
            val leftButtonImage =
                getResourceId(R.styleable.EvlatixHeaderToolbar_evlatix_imageLeft, 0)
            leftButton = if (leftButtonImage != 0) {
                ButtonType.Image(leftButtonImage)
            } else {
                leftButtonText?.let {
                    ButtonType.Text(it)
                }
            }
            isLeftButtonVisible = leftButton != null
            val rightButtonText =
                getString(R.styleable.EvlatixHeaderToolbar_evlatix_textRight)
            val rightButtonImage =
                getResourceId(R.styleable.EvlatixHeaderToolbar_evlatix_imageRight, 0)
            rightButton = if (rightButtonImage != 0) {
                ButtonType.Image(rightButtonImage)
            } else {
                rightButtonText?.let {
                    ButtonType.Text(it)
                }
            }
            isRightButtonVisible = rightButton != null
            // A TypedArray has to be recycled once its values have been read.
            recycle()
        }
    }

    /**
     * Both views are hidden first, so switching between image, text or null never leaves the old
     * one showing.
     */
    private fun setupButton(
        buttonType: ButtonType?,
        imageView: ImageView,
        textView: TextView
    ) {
        imageView.visibility = View.GONE
        textView.visibility = View.GONE
        when (buttonType) {
            is ButtonType.Image -> {
                imageView.setImageResource(buttonType.image)
                imageView.visibility = View.VISIBLE
            }
            is ButtonType.Text -> {
                textView.text = buttonType.text
                textView.visibility = View.VISIBLE
            }
            null -> Unit
        }
    }

    /**
     * The listener reaches the view only while the button is enabled; otherwise it is stored until
     * leftButtonIsEnabled becomes true.
     */
    fun setOnLeftClickListener(listener: View.OnClickListener?) {
        leftButtonClickListener = listener
        binding.buttonLeft.setOnClickListener(if (leftButtonIsEnabled) listener else null)
    }

    fun setOnRightClickListener(listener: View.OnClickListener?) {
        rightButtonClickListener = listener
        binding.buttonRight.setOnClickListener(if (rightButtonIsEnabled) listener else null)
    }

    /**
     * A button is either a string label or a drawable resource id.
     */
    sealed class ButtonType {

        data class Text(
            val text: String,
        ) : ButtonType()

        data class Image(
            @DrawableRes val image: Int
        ) : ButtonType()
    }

    companion object {

        private const val SINGLE_LINE = 1
        private const val DOUBLE_LINE = 2

        private const val ALPHA_BUTTON_ENABLED = 1f
        private const val ALPHA_BUTTON_DISABLED = 0.4f
    }
}
