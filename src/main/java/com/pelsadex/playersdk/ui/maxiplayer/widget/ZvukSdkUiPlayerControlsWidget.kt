/*
 * Inflates the full-player control bar and turns each button tap into a call on the listener,
 * passing the tapped view along. Button views are looked up lazily by id, and the constructor
 * reads ten of them right after inflation. While listener is null, taps do nothing; each click
 * lambda reads listener at tap time, so a listener assigned after construction takes effect for
 * all buttons at once.
 */
package com.pelsadex.playersdk.ui.maxiplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelsadex.playersdk.R
import com.pelsadex.playersdk.ui.pkg.PlayerFragment

class ZvukSdkUiPlayerControlsWidget : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Kotlin runs property initializers before this body, so listener and the lazy delegates
     * already exist here; inflation has to precede the first button read, or findViewById returns
     * null and the !! throws.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.zvuk_sdk_ui_player_controls_widget, this)
        shuffleButton.setOnClickListener {
            listener?.shuffle(it)
        }
        likeButton.setOnClickListener {
            listener?.like(it)
        }
        // A tap on the play button goes to the listener's pause method; there is no separate play
        // callback here.
        playButton.setOnClickListener {
            listener?.pause(it)
        }
        menuButton.setOnClickListener {
            listener?.menuClicked(it)
        }
        prevButton.setOnClickListener {
            listener?.prev(it)
        }
        shareButton.setOnClickListener {
            listener?.share(it)
        }
        repeatButton.setOnClickListener {
            listener?.repeat(it)
        }
        queueButton.setOnClickListener {
            listener?.queueClicked(it)
        }
        nextButton.setOnClickListener {
            listener?.next(it)
        }
        volumeButton.setOnClickListener {
            listener?.volumeClicked(it)
        }
    }

    /**
     * Typed as PlayerFragment, so only that fragment type can receive these callbacks.
     */
    var listener: PlayerFragment? = null

    private val prevButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsbuttonPrevious)!!
    }

    private val playButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonPlay)!!
    }

    private val repeatButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonRepeat)!!
    }

    private val likeButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonLike)!!
    }

    private val shuffleButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonShuffle)!!
    }

    private val menuButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonMenu)!!
    }

    private val queueButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonQueue)!!
    }

    private val shareButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsButtonShare)!!
    }

    /**
     * The next button is the only button exposed outside the widget.
     */
    val nextButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsbuttonNext)!!
    }

    private val coverImage: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerTrackCover)!!
    }

    private val volumeButton: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsVolume)!!
    }

    private val progress: ImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImageView>(R.id.zvukSdkUiPlayerControlsLoadImage)!!
    }
}
