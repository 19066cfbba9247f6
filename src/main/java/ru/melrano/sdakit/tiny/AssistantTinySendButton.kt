/*
 * A frame with a background image and a content icon that shows a microphone, a send icon or a
 * spinning waiting icon, depending on mode. Styled attributes supply both image sizes and the
 * starting mode, which are applied in a posted step. After that, each change of mode swaps the
 * icon and stops any spin first.
 */
package ru.melrano.sdakit.tiny

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.tiny.databinding.TinySendButtonBinding

public class AssistantTinySendButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TinySendButtonBinding =
        TinySendButtonBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Created the first time Waiting is shown; it turns the icon a full circle about its centre
     * every 1000 ms and repeats without end.
     */
    private val rotateAnimation: RotateAnimation by lazy(LazyThreadSafetyMode.NONE) {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    public var mode: SendButtonMode = SendButtonMode.Microphone
        set(value) {
            // Setting the current mode again does nothing.
            if (field != value) {
                field = value
                applyMode()
            }
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.AssistantTinySendButton,
            defStyleAttr,
            R.style.SdakitTinySendButton
        )
        // Both sizes default to 1 px, and the state defaults to 0, when neither the attributes nor
        // the default style set them.
        val buttonSize = array.getDimensionPixelSize(R.styleable.AssistantTinySendButton_tinyButtonSize, 1)
        val contentSize = array.getDimensionPixelSize(R.styleable.AssistantTinySendButton_tinyContentSize, 1)
        val state = array.getInt(R.styleable.AssistantTinySendButton_tinySendState, 0)
        array.recycle()

        // This runs on a later main-loop pass, so a mode a caller assigns before then is
        // overwritten by the styled state.
        post {
            applyStyledSizes(state, buttonSize, contentSize)
        }
    }

    private fun applyStyledSizes(state: Int, buttonSize: Int, contentSize: Int) {
        with(binding.backgroundImage) {
            val layoutParams = layoutParams
            layoutParams.width = buttonSize
            layoutParams.height = buttonSize
            setLayoutParams(layoutParams)
        }
        with(binding.contentImage) {
            val layoutParams = layoutParams
            layoutParams.width = contentSize
            layoutParams.height = contentSize
            setLayoutParams(layoutParams)
        }
        // A state of 1 maps to Send and 2 to Waiting, while any other value maps to Microphone.
        mode = when (state) {
            1 -> SendButtonMode.Send
            2 -> SendButtonMode.Waiting
            else -> SendButtonMode.Microphone
        }
        // This call is needed when the styled state is Microphone: the field already holds that
        // value, so the setter skips applyMode. For the other states, the mode is applied twice.
        applyMode()
    }

    private fun applyMode() {
        when (mode) {
            SendButtonMode.Microphone -> showMicrophone()
            SendButtonMode.Send -> showSend()
            SendButtonMode.Waiting -> showWaiting()
        }
    }

    private fun showSend() {
        with(binding.contentImage) {
            // Clearing first stops the Waiting spin, so the new icon is drawn still.
            this.clearAnimation()
            setImageResource(R.drawable.sdakit_tiny_send)
        }
    }

    private fun showWaiting() {
        with(binding.contentImage) {
            this.clearAnimation()
            setImageResource(R.drawable.sdakit_tiny_waiting)
            this.startAnimation(rotateAnimation)
        }
    }

    private fun showMicrophone() {
        with(binding.contentImage) {
            this.clearAnimation()
            setImageResource(R.drawable.sdakit_tiny_microphone)
        }
    }

}
