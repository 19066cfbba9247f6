/*
 * Mini player bar that shows a title, subtitle, cover and playback indicator in a full or compact
 * mode. Construction reads the mode from XML before inflating, then finds the views, styles the
 * indicator and applies the mode, which needs the inflated containers. bindData updates the
 * controls and text on every call but reloads the cover only when its URL changes, comparing URLs
 * to guard against late results. Bound data goes into the saved state and is rebound on restore,
 * while detaching cancels any pending image load.
 */
package com.pelsadex.playersdk.ui.screens.widgets

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.pelsadex.playersdk.core.event.CancelableRequest
import com.pelsadex.playersdk.core.event.ImageLoader
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.components.ZvukSdkUiPlaybackIndicationView
import com.pelsadex.playersdk.ui.pkg.MiniPlayerViewData
import com.pelsadex.playersdk.ui.pkg.PlayerViewMode

import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat

class ZvukSdkUiMiniPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val leftContainer: FrameLayout
    val rightContainer: FrameLayout
    val playbackIndicator: ZvukSdkUiPlaybackIndicationView
    val coverView: ImageView

    val secondaryControl: View
    val primaryControl: View
    val titleView: TextView
    val subtitleView: TextView
    val backgroundView: View
    var viewData: MiniPlayerViewData? = null
    /**
     * URL of the cover last requested; null before the first bind and after detaching.
     */
    var lastImageUrl: String? = null
    var imageRequest: CancelableRequest? = null

    var viewMode: PlayerViewMode = PlayerViewMode.FULL

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZvukSdkUiMiniPlayerView
            )

            val modeValue = typedArray.getInt(0, DEFAULT_MODE_VALUE)
            // A value that matches no PlayerViewMode entry falls back to FULL.
            viewMode =
                PlayerViewMode.entries.firstOrNull { it.value == modeValue }
                    ?: PlayerViewMode.FULL

            typedArray.recycle()
        }

        LayoutInflater.from(context)
            .inflate(R.layout.zvuk_sdk_ui_mini_player_view, this, true)


        leftContainer = findViewById(R.id.leftContainer)!!
        rightContainer = findViewById(R.id.rightContainer)!!
        titleView = findViewById(R.id.titleView)!!
        subtitleView = findViewById(R.id.subtitleView)!!
        primaryControl = findViewById(R.id.primaryControl)!!
        secondaryControl = findViewById(R.id.secondaryControl)!!
        coverView = findViewById(R.id.coverView)!!
        playbackIndicator = findViewById(R.id.playbackIndicator)!!
        backgroundView = findViewById(R.id.bg)!!

        val indicationTextColor = ContextCompat.getColor(context, R.color.sdk_ui_white)

        playbackIndicator.barPaint.color = indicationTextColor
        playbackIndicator.arcPaint.color = indicationTextColor

        playbackIndicator.applySize(
            0f, resources.getDimensionPixelSize(R.dimen.sdk_ui_4)
        )

        applyViewMode(viewMode)
    }

    fun bindData(viewData: MiniPlayerViewData) {
        primaryControl.visibility = if (viewData.primaryControlVisible) View.VISIBLE else View.GONE

        val imageUrl = viewData.coverUrl

        secondaryControl.visibility = if (viewData.secondaryControlVisible) View.VISIBLE else View.GONE

        titleView.text = viewData.title
        subtitleView.text = viewData.subtitle

        // Binding the same URL again keeps the current image and any request in flight. Example:
        // binding URL A and then B before A loads cancels A, shows the placeholder and loads B; a
        // late result for A finds lastImageUrl equal to B and is dropped.
        if (lastImageUrl != imageUrl) {
            imageRequest?.cancel()
            coverView.setImageResource(R.drawable.sdk_player_ui_ic_cover_placeholder)
            // A null or blank URL leaves just the placeholder.
            if (!imageUrl.isNullOrBlank()) {
                imageRequest = ImageLoader.load(
                    { cover -> if (lastImageUrl == imageUrl) coverView.setImageBitmap(cover) },
                    { if (lastImageUrl == imageUrl) coverView.setImageResource(R.drawable.sdk_player_ui_ic_cover_placeholder) },
                    imageUrl
                )
            }
            lastImageUrl = imageUrl
        }

        // Kept so onSaveInstanceState can write it.
        this.viewData = viewData
    }

    /**
     * Both modes toggle the same three views, so switching back and forth fully restores each
     * layout.
     */
    fun applyViewMode(viewMode: PlayerViewMode) {

        val leftContainer = this.leftContainer
        val rightContainer = this.rightContainer
        val backgroundView = this.backgroundView

        when (viewMode) {
            PlayerViewMode.FULL -> {
                leftContainer.layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                rightContainer.isVisible = true
                backgroundView.isVisible = true
            }

            PlayerViewMode.COMPACT -> {
                leftContainer.layoutParams.width =
                    resources.getDimensionPixelSize(R.dimen.sdk_ui_mini_player_indicator_size)
                rightContainer.isVisible = false
                backgroundView.isVisible = false
            }
        }
    }

    /**
     * Clearing lastImageUrl makes the next bindData reload the cover even for the same URL.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        imageRequest?.cancel()
        imageRequest = null
        lastImageUrl = null
    }

    /**
     * Only a Bundle from onSaveInstanceState is unpacked: the superclass gets its nested state and
     * the saved data is rebound through bindData. Any other state goes straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            super.onRestoreInstanceState(BundleCompat.getParcelable(state, "view_state", Parcelable::class.java))
            BundleCompat.getParcelable(state, "view_data", MiniPlayerViewData::class.java)?.let(::bindData)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Wraps the superclass state in a Bundle. view_data is added only after a bind, and the view
     * mode is not saved.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable("view_state", superState)
            viewData?.let { data ->
                putParcelable("view_data", data)
            }
        }
    }

    private companion object {
        const val DEFAULT_MODE_VALUE = 0
    }
}
