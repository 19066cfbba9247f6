/*
 * Renders a round assistant button in one of two ways: a full animated view driven by animation
 * keys, or a static background image with a content image that can carry a looping scale or rotate
 * animation. Each KpssState value maps to one cached inner StateHandler, and only the current
 * handler decides what is visible. A state change clears the old handler's effects before the new
 * one applies its own. The chosen state handler pushes animation keys into a subject, which
 * bindAnimations resolves through a provider and hands to the animated view on the UI scheduler.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.platform.ErrorHandlerHolder
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.kpss.ui.KpssAnimatedView
import ru.melrano.sdakit.state.KpssState

import ru.melrano.sdakit.core.utils.rx.subscribeBy
import ru.selranex.dgismobile.R

/**
 * A kpss button that shows either an animated kpss or a background and content image.
 */
class KpssButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Shown only when animated is true and the size is BIG; its width and height come from the
     * required styled attributes read in init.
     */
    private val animatedView: KpssAnimatedView
    private val backgroundImage: ImageView
    private val contentImage: ImageView

    /**
     * Holds the latest state key; being a BehaviorSubject, a key emitted before bindAnimations is
     * still delivered once the stream is subscribed.
     */
    private val stateAnimationKeys: BehaviorSubject<String>
    /**
     * Emotion keys are not replayed, so keys sent while no stream is bound are lost.
     */
    private val emotionAnimationKeys: PublishSubject<String>

    /**
     * Resolved on first use by blocking the calling thread on the provider set in the
     * kpssAnimationProvider property at that moment, then kept for later release calls.
     */
    private val staticIdleAnimation: KpssAnimation by lazy {
        kpssAnimationProvider
            .getAnimation("static_idle")
            .blockingGet()
    }

    private var stateDisposable: Disposable? = null
    private var emotionDisposable: Disposable? = null

    /**
     * One instance is read by the listen, shazam and talk handlers, so those states share the same
     * pulsing animation object.
     */
    private val scaleAnimation: ScaleAnimation by lazy(LazyThreadSafetyMode.NONE, ScaleAnimationFactory)
    private val rotateAnimation: RotateAnimation by lazy(LazyThreadSafetyMode.NONE, RotateAnimationFactory)

    /**
     * Keyed by handler class so each handler is built at most once by setState and reused on later
     * switches.
     */
    private val stateCache = HashMap<Class<*>, StateHandler>()

    /**
     * If kpss view should be animated. Used only for kpss with [KpssSize.BIG] size.
     */
    var animated: Boolean = false
        set(value) {
            // The field is stored first because refresh reads it through applyState;
            // clearAnimations still uses the handler's own earlier snapshot, so the old mode is
            // undone correctly.
            field = value
            stateHandler.onAnimatedChanged()
        }

    /**
     * A provider used for animations retrieval
     */
    var kpssAnimationProvider: KpssAnimationProvider = KpssAnimationProvider.EMPTY
        set(value) {
            field = value
            stateHandler.onAnimatedChanged()
        }

    /**
     * The size of the view
     */
    var kpssSize: KpssSize = KpssSize.BIG
        set(value) {
            field = value
            // Resizes the background before the handler refreshes, so applyState runs against the
            // new size.
            setBackgroundSize(backgroundSize)
            stateHandler.onSizeChanged()
        }

    /**
     * Yields a dimension resource id, not pixels; setBackgroundSize converts it.
     */
    private val backgroundSize: Int
        get() {
            return when (kpssSize) {
                KpssSize.BIG -> R.dimen.kpss_button_background_size_big
                KpssSize.SMALL -> R.dimen.kpss_button_background_size_small
            }
        }

    /**
     * State of kpss
     */
    var kpssState: KpssState
        get() = stateHandler.state
        set(value) {
            // Delegates to the current handler, which ignores a value equal to its own state.
            stateHandler.setState(value)
        }

    private var stateHandler: StateHandler

    init {
        inflate(context, R.layout.kpss_button_view, this)
        // Falls back to the KpssButton_Mobile style when neither attrs nor defStyle supply the
        // values.
        val styledAttrs = context.obtainStyledAttributes(
            attrs, R.styleable.KpssButton, defStyle, R.style.KpssButton_Mobile
        )
        val animatedKpssWidth = styledAttrs.getDimensionPixelSize(R.styleable.KpssButton_animatedKpssWidth, 0)
        val animatedKpssHeight = styledAttrs.getDimensionPixelSize(R.styleable.KpssButton_animatedKpssHeight, 0)
        styledAttrs.recycle()

        // Throws IllegalArgumentException when either dimension is missing or zero, since the
        // animated view would have no size.
        require(animatedKpssWidth > 0 && animatedKpssHeight > 0) {
            "animatedKpssWidth ($animatedKpssWidth) and animatedKpssHeight($animatedKpssHeight) should be specified"
        }

        animatedView = findViewById<KpssAnimatedView>(R.id.kpss_animated_view)!!
        animatedView.apply {
            // Assumes the inflated parent is a FrameLayout, so the view's params cast to this
            // class's LayoutParams.
            layoutParams = (layoutParams as LayoutParams).apply {
                width = animatedKpssWidth
                height = animatedKpssHeight
            }
        }
        backgroundImage = findViewById<ImageView>(R.id.kpss_button_background_image)!!
        contentImage = findViewById<ImageView>(R.id.kpss_button_content_image)!!
        animatedView.contentDescription = context.resources.getString(R.string.kpss_button_content_description)

        stateAnimationKeys = BehaviorSubject.create<String>()
        emotionAnimationKeys = PublishSubject.create<String>()

        // The initial handler is not applied here and not placed in stateCache; visibilities stay
        // as the layout defines them until a setter or a state change runs applyState.
        stateHandler = IdleState()
    }

    /**
     * Takes a dimension resource id and applies it as both width and height, keeping the content
     * image square.
     */
    private fun setContentSize(dimen: Int) {
        val sizeInPx = context.resources.getDimensionPixelSize(dimen)
        val newLayoutParams = contentImage.layoutParams
        newLayoutParams.width = sizeInPx
        newLayoutParams.height = sizeInPx
        contentImage.layoutParams = newLayoutParams
    }

    private fun setBackgroundSize(dimen: Int) {
        val sizeInPx = context.resources.getDimensionPixelSize(dimen)
        val newLayoutParams = backgroundImage.layoutParams
        newLayoutParams.width = sizeInPx
        newLayoutParams.height = sizeInPx
        backgroundImage.layoutParams = newLayoutParams
    }

    /**
     * Emits the current state's animation key to the running stream so that [KpssAnimatedView]
     * knows what animation to run
     */
    fun emitCurrentAnimationKey() {
        // Emits even when the animated view is hidden; the key then only replaces the value held
        // by the subject.
        stateHandler.emitAnimationKey()
    }

    fun emitEmotionKey(animationKey: String) {
        emotionAnimationKeys.onNext(animationKey)
    }

    /**
     * Uses the provider passed in, not the kpssAnimationProvider property. switchMapSingle drops a
     * pending lookup when a newer key arrives, so only the latest key reaches the view; an error
     * ends the stream after being reported.
     */
    fun bindAnimations(kpssAnimationProvider: KpssAnimationProvider, rxSchedulers: RxSchedulers) {
        stateDisposable = stateAnimationKeys
            .switchMapSingle { key -> kpssAnimationProvider.getAnimation(key) }
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = StateErrorConsumer,
                onNext = { animatedView.setStateAnimation(it) }
            )

        emotionDisposable = emotionAnimationKeys
            .switchMapSingle { key -> kpssAnimationProvider.getAnimation(key) }
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = EmotionErrorConsumer,
                onNext = { animatedView.playEmotionAnimation(it) }
            )
    }

    /**
     * Disposes both streams and resets the view to the static idle animation; bindAnimations must
     * be called again to resume key handling.
     */
    fun release() {
        stateDisposable?.dispose()
        emotionDisposable?.dispose()

        stateDisposable = null
        emotionDisposable = null

        // Sets EMPTY before the idle animation, so the view receives a different value before
        // staticIdleAnimation is set.
        animatedView.setStateAnimation(KpssAnimation.EMPTY)
        animatedView.setStateAnimation(staticIdleAnimation)
    }

    private abstract inner class StateHandler {

        abstract val state: KpssState
        abstract val animationKey: String
        abstract val imageResource: Int

        /**
         * A non-null value is started on the content image in static mode and cleared when the
         * handler is left.
         */
        open val contentAnimation: Animation? = null

        open val backgroundAnimation: Animation? = null

        /**
         * A size that should be applied to [contentImage] in [applyState].
         */
        open val defaultSize: Int = R.dimen.kpss_button_content_size

        /**
         * Snapshot of the view's size taken in applyState; clearAnimations and defaultSize read it
         * so they act on what was last applied.
         */
        protected var size: KpssSize = KpssSize.BIG
            private set
        protected var animated: Boolean = false
            private set

        protected open fun onApplied() {
            // no op
        }

        protected open fun onCleared() {
            // no op
        }

        /**
         * Animated mode needs both animated and BIG. For example, animated true with SMALL still
         * takes the static branch, showing the images with this handler's drawable and animations.
         */
        private fun applyState() {
            this.animated = this@KpssButtonView.animated
            this.size = kpssSize

            if (animated && size == KpssSize.BIG) {
                animatedView.visibility = View.VISIBLE
                contentImage.visibility = View.GONE
                backgroundImage.visibility = View.GONE
                emitAnimationKey()
            } else {
                animatedView.visibility = View.GONE
                contentImage.visibility = View.VISIBLE
                backgroundImage.visibility = View.VISIBLE
                contentImage.setImageResource(imageResource)
                if (this.contentAnimation != null) contentImage.startAnimation(this.contentAnimation)
                if (this.backgroundAnimation != null) backgroundImage.startAnimation(this.backgroundAnimation)
                // Resizes only when the handler overrides the default, so handlers that keep the
                // default size leave the content image untouched.
                if (defaultSize != R.dimen.kpss_button_content_size) {
                    setContentSize(defaultSize)
                }
            }

            onApplied()
        }

        private fun clearAnimations() {
            // Only static mode started animations or resized content, so an animated-mode snapshot
            // skips cleanup except onCleared.
            if (!animated || size != KpssSize.BIG) {
                if (contentAnimation != null) {
                    contentImage.clearAnimation()
                }
                if (backgroundAnimation != null) {
                    backgroundImage.clearAnimation()
                }
                // Restores the shared default size so the next handler starts from it.
                if (defaultSize != R.dimen.kpss_button_content_size) {
                    setContentSize(R.dimen.kpss_button_content_size)
                }
            }

            onCleared()
        }

        fun setState(state: KpssState) {
            // Repeating the current state is a no-op, so running animations are not restarted.
            if (this.state == state) return

            // Each branch clears the outgoing handler, swaps in the cached incoming one, then
            // applies it; RECORD maps to ListenState and PLAYING to TalkState.
            when (state) {
                KpssState.IDLE -> {
                    stateHandler.clearAnimations()
                    stateHandler = stateCache.getOrPut(IdleState::class.java) { IdleState() }
                    stateHandler.applyState()
                }
                KpssState.RECORD -> {
                    stateHandler.clearAnimations()
                    stateHandler = stateCache.getOrPut(ListenState::class.java) { ListenState() }
                    stateHandler.applyState()
                }
                KpssState.PLAYING -> {
                    stateHandler.clearAnimations()
                    stateHandler = stateCache.getOrPut(TalkState::class.java) { TalkState() }
                    stateHandler.applyState()
                }
                KpssState.WAITING -> {
                    stateHandler.clearAnimations()
                    stateHandler = stateCache.getOrPut(WaitingState::class.java) { WaitingState() }
                    stateHandler.applyState()
                }
                KpssState.SEND -> {
                    stateHandler.clearAnimations()
                    stateHandler = stateCache.getOrPut(SendState::class.java) { SendState() }
                    stateHandler.applyState()
                }
                KpssState.SHAZAM -> {
                    stateHandler.clearAnimations()
                    stateHandler = stateCache.getOrPut(ShazamState::class.java) { ShazamState() }
                    stateHandler.applyState()
                }
            }
        }

        /**
         * Reapplies the same handler after a mode or size change, undoing its earlier effects
         * first.
         */
        private fun refresh() {
            clearAnimations()
            applyState()
        }

        open fun onAnimatedChanged() {
            refresh()
        }

        open fun onSizeChanged() {
            refresh()
        }

        /**
         * The key is delivered to the animated view only while bindAnimations has an active
         * subscription.
         */
        fun emitAnimationKey() {
            stateAnimationKeys.onNext(animationKey)
        }
    }

    private inner class IdleState : StateHandler() {

        private val imageResId: Int = R.drawable.kpss_button_idle

        override val animationKey: String = "idle"

        override val state: KpssState = KpssState.IDLE

        override val imageResource: Int
            get() = imageResId
    }

    private inner class ListenState : StateHandler() {

        private val imageResId: Int = R.drawable.kpss_button_idle

        override val animationKey: String = "listen"

        override val state: KpssState = KpssState.RECORD

        /**
         * Captures the shared lazy scale animation when this handler is constructed.
         */
        private val animation = scaleAnimation

        override val backgroundAnimation: Animation
            get() = animation

        override val imageResource: Int
            get() = imageResId
    }

    /**
     * Uses the same drawable and pulsing background as listening, differing in its animation key.
     */
    private inner class ShazamState : StateHandler() {

        private val animation = scaleAnimation

        override val backgroundAnimation: Animation
            get() = animation

        override val animationKey: String
            get() = "shazam"

        override val state: KpssState
            get() = KpssState.SHAZAM

        override val imageResource: Int
            get() = R.drawable.kpss_button_idle
    }

    private inner class TalkState : StateHandler() {

        private val imageResId: Int = R.drawable.kpss_button_talk

        private val animation = scaleAnimation

        override val animationKey: String = "talk"

        override val state: KpssState = KpssState.PLAYING

        override val backgroundAnimation: Animation
            get() = animation

        override val imageResource: Int
            get() = imageResId

        /**
         * With BIG this returns the default dimen, so applyState skips resizing; only SMALL
         * switches to the talk-specific size.
         */
        override val defaultSize: Int
            get() = when (size) {
                KpssSize.BIG -> R.dimen.kpss_button_content_size
                KpssSize.SMALL -> R.dimen.kpss_button_talk_content_size_small
            }
    }

    private inner class WaitingState : StateHandler() {

        private val imageResId: Int = R.drawable.kpss_button_waiting

        /**
         * Spins the content image rather than the background, unlike the scale-based handlers.
         */
        private val animation = rotateAnimation

        override val animationKey: String = "load"

        override val state: KpssState = KpssState.WAITING

        override val contentAnimation: Animation
            get() = animation

        override val imageResource: Int
            get() = imageResId

        /**
         * Both sizes use dedicated dimens, so the content image is resized and later restored on
         * every apply and clear in static mode.
         */
        override val defaultSize: Int
            get() = when (size) {
                KpssSize.BIG -> R.dimen.kpss_button_waiting_content_size_big
                KpssSize.SMALL -> R.dimen.kpss_button_waiting_content_size_small
            }
    }

    private inner class SendState : StateHandler() {

        private val imageResId: Int = R.drawable.kpss_button_send

        /**
         * Shares the idle animation key; in animated mode only the drawable used in static mode
         * differs from idle.
         */
        override val animationKey: String = "idle"

        override val state: KpssState = KpssState.SEND

        override val imageResource: Int
            get() = imageResId
    }

    /**
     * Scales from 90% to 110% around the view's center; with a 300 ms duration and REVERSE repeat,
     * one grow-and-shrink cycle takes 600 ms and repeats until cleared.
     */
    private object ScaleAnimationFactory : () -> ScaleAnimation {

        override fun invoke() = ScaleAnimation(
            0.9f, 1.1f, 0.9f, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 300
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
    }

    /**
     * Turns a full 360 degrees around the center every 1000 ms, restarting from 0 each cycle
     * without reversing.
     */
    private object RotateAnimationFactory : () -> RotateAnimation {

        override fun invoke() = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    enum class KpssSize {
        BIG, SMALL
    }

    /**
     * Reports state stream failures; after it runs the stream is terminated, so later state keys
     * are not shown until rebinding.
     */
    private object StateErrorConsumer : (Throwable) -> Unit {

        override fun invoke(it: Throwable) {
            ErrorHandlerHolder.report(it)
        }
    }

    /**
     * Reports emotion stream failures in the same way; the emotion stream also stops until
     * bindAnimations runs again.
     */
    private object EmotionErrorConsumer : (Throwable) -> Unit {

        override fun invoke(it: Throwable) {
            ErrorHandlerHolder.report(it)
        }
    }
}
