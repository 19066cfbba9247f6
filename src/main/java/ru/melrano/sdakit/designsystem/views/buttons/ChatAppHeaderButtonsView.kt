/*
 * A right-aligned row of icon buttons, rebuilt from a list each time setButtons runs.
 * onButtonClick must be set first, or setButtons throws. Each icon is loaded from its URL through
 * the shared graphics request manager, tinted white, and wired to call onButtonClick with its own
 * button. Buttons with the badge flag are wrapped in a frame with a small status dot drawn over
 * the icon.
 */
package ru.melrano.sdakit.designsystem.views.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.bumptech.glide.Priority
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.designsystem.R

class ChatAppHeaderButtonsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /** It is the button click action callback. Must be set before use the class instance. */
    lateinit var onButtonClick: (ChatAppHeaderButton) -> Unit

    private val requestManager = lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).manager
    }

    /**
     * Shown in place of an icon whose load fails.
     */
    private val placeholder: Drawable? =
        AppCompatResources.getDrawable(
            context,
            R.drawable.evlatix_assistant_card_local_image_placeholder
        )

    init {
        // The inflated children are removed by the first setButtons call.
        inflate(context, R.layout.evlatix_view_chat_app_header_buttons_layout, this)
    }

    /**
     * The click listener goes on the frame, so a tap anywhere on the icon or the dot reports the
     * button.
     */
    private fun addIconViewWithStatus(
        iconView: ImageView,
        buttonLayoutParams: LayoutParams,
        button: ChatAppHeaderButton
    ) {
        // The status dot shares a frame with the icon, so it is drawn over the icon.
        val statusIconParams = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.evlatix_spacer_3x),
            resources.getDimensionPixelSize(R.dimen.evlatix_spacer_3x)
        ).also {
            // Offsets the dot from the frame's start by the same margin the icon uses.
            it.marginStart = resources.getDimensionPixelSize(R.dimen.evlatix_chatapp_header_button_icon_margin)
        }

        val statusView = View(context).also {
            it.setBackgroundResource(R.drawable.evlatix_background_round_status)
        }

        val frameLayout = FrameLayout(context).also {
            it.addView(iconView, buttonLayoutParams)
            it.addView(statusView, statusIconParams)
            it.setOnClickListener { onButtonClick(button) }
        }

        addView(frameLayout)
    }

    private fun checkListener() {
        // Reading an uninitialized lateinit would throw anyway, but this gives a clear
        // IllegalStateException message.
        if (!::onButtonClick.isInitialized) {
            error("Should set onButtonClick listener before usage")
        }
    }

    private fun createButtonView(iconUrl: String): ImageView {
        return ImageView(context).also { imageView ->
            imageView.scaleType = ImageView.ScaleType.CENTER
            ImageViewCompat.setImageTintList(
                imageView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        imageView.context,
                        R.color.evlatix_color_solid_white
                    )
                )
            )
            // HIGH priority asks the loader to fetch header icons ahead of lower-priority
            // requests. The request targets this ImageView.
            requestManager.value.load(iconUrl)
                .error(placeholder)
                .priority(Priority.HIGH)
                .into(imageView)
        }
    }

    fun setButtons(buttons: List<ChatAppHeaderButton>) {
        // Checked before removing anything, so a missing listener leaves the current buttons in
        // place.
        checkListener()
        // Removes without requesting a layout, so invalidate and requestLayout are called at the
        // end.
        removeAllViewsInLayout()

        // A zero-width spacer with weight 1 takes all leftover width and pushes the buttons to the
        // end. An empty list leaves only this spacer.
        addView(
            View(context),
            LayoutParams(0, LayoutParams.MATCH_PARENT).also {
                it.weight = 1f
            }
        )
        // One params object serves every button, giving equal size and margin to each.
        val defaultButtonLayoutParams = LayoutParams(
            resources.getDimensionPixelSize(R.dimen.evlatix_chatapp_header_button_icon_size),
            resources.getDimensionPixelSize(R.dimen.evlatix_chatapp_header_button_icon_size)
        ).also {
            it.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            it.marginStart =
                resources.getDimensionPixelSize(R.dimen.evlatix_chatapp_header_button_icon_margin)
        }

        // Buttons are added in list order after the spacer, so the first button ends up leftmost
        // of the group.
        buttons.forEach { button ->
            val buttonView = createButtonView(button.iconUrl)
            if (button.isIconBadgeEnabled) {
                addIconViewWithStatus(buttonView, defaultButtonLayoutParams, button)
            } else {
                buttonView.setOnClickListener { onButtonClick(button) }
                addView(buttonView, defaultButtonLayoutParams)
            }
        }
        // Needed because removeAllViewsInLayout skipped the redraw and relayout.
        invalidate()
        requestLayout()
    }
}
