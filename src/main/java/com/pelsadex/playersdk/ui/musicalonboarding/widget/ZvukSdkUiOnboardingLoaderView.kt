/*
 * A loading screen that inflates its layout into this ConstraintLayout and fills the background
 * with the theme's accent color. It keeps references to the message text view and the icon view,
 * plus three loading messages read from resources. The companion offers a fade helper that any
 * view can use.
 */
package com.pelsadex.playersdk.ui.musicalonboarding.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelsadex.playersdk.ui.R
import com.google.android.material.color.MaterialColors

public class ZvukSdkUiOnboardingLoaderView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : ConstraintLayout(context, attrs) {

    public companion object {
        public const val DEFAULT_VALUE: Int = 0

        /**
         * Fades view.alpha from startValue to endValue over one second with ease-in-out. The
         * animator is not kept, so callers cannot cancel it.
         */
        @JvmStatic
        public fun animateAlpha(view: View, startValue: Float, endValue: Float) {
            ValueAnimator().apply {
                setFloatValues(startValue, endValue)
                interpolator = AccelerateDecelerateInterpolator()
                duration = 1000L
                addUpdateListener { view.alpha = it.animatedValue as Float }
                start()
            }
        }
    }

    private var animating = false

    private val messages: ArrayList<String>
    private val messageView: TextView
    private val iconView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.zvuk_sdk_ui_widget_onboarding_loader, this)
        setBackgroundColor(MaterialColors.getColor(context, R.attr.sdkUiColorAccent, "ZvukSdkUiOnboardingLoaderView"))
        // Messages are stored in the order Case2, Case1, Case3.
        messages = arrayListOf(
            context.getString(R.string.ZvukSdkUiOnboardingLoadingCase2),
            context.getString(R.string.ZvukSdkUiOnboardingLoadingCase1),
            context.getString(R.string.ZvukSdkUiOnboardingLoadingCase3)
        )
        messageView = findViewById(R.id.text_view)!!
        iconView = findViewById(R.id.icon_view)!!
    }
}
