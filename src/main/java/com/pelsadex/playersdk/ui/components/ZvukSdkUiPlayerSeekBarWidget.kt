/*
 * Draws a horizontal seek bar (a rounded track, a progress fill and a circular thumb) and turns
 * touches on it into a seek in the player. On DOWN it switches off the fragment's rootCoordinator
 * touch handling and removes message 0 from the view model's handler. Each MOVE then publishes a
 * preview SeekEvent. UP or CANCEL calls commitSeek, which turns the coordinator back on, checks
 * under the player core's lock whether seeking is allowed, and queues a SeekTask. Apart from
 * drawing, all of this needs playerFragment to be set; progress, tracking and dragging carry the
 * state between touch events.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.pelsadex.playersdk.core.event.ActionFactory
import com.pelsadex.playersdk.core.event.ActionSource
import com.pelsadex.playersdk.core.event.PlaybackState
import com.pelsadex.playersdk.core.event.PlayerImpl
import com.pelsadex.playersdk.core.event.SeekCallback
import com.pelsadex.playersdk.core.event.SeekResult
import com.pelsadex.playersdk.core.event.SeekTask
import com.pelsadex.playersdk.core.event.TrackItem
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.PlayerFragment
import com.pelsadex.playersdk.ui.pkg.PlayerFragmentCallbacks
import com.pelsadex.playersdk.ui.pkg.SeekEvent
import kotlin.math.max
import kotlin.math.roundToLong
import com.google.android.material.color.MaterialColors

class ZvukSdkUiPlayerSeekBarWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val clipRect = Rect()

    /**
     * MaterialColors throws if the theme lacks the attribute; the string only names this widget in
     * that error.
     */
    var activeColor = MaterialColors.getColor(context, R.attr.colorExpandedPlayerPrimaryContentColor, "ZvukSdkUiPlayerSeekBarWidget")
    var progressColor = MaterialColors.getColor(context, R.attr.colorExpandedPlayerSecondaryContentColor, "ZvukSdkUiPlayerSeekBarWidget")
    var thumbColor = MaterialColors.getColor(context, R.attr.colorSpecialPlayerSeekBarThumb, "ZvukSdkUiPlayerSeekBarWidget")
    var thumbHorizontalPadding: Float
    var thumbSize: Float
    var trackHeight: Float

    init {
        thumbHorizontalPadding = context.resources.getDimension(R.dimen.zvukUiScrollingTextThumbHorizontalPadding)
        thumbSize = context.resources.getDimension(R.dimen.zvukUiCardExpandedPlayerSeekBarThumbSizeLarge)
        trackHeight = context.resources.getDimension(R.dimen.zvukUiCardExpandedPlayerSeekBarTrackHeight)

        if (attrs != null) {
            // Values are read by position in the styleable: 0 active color, 1 progress color, 2
            // track height, 3 thumb padding, 4 thumb color, 5 thumb size; each keeps its resource
            // default when absent.
            context.obtainStyledAttributes(attrs, R.styleable.ZvukSdkUiPlayerSeekBarWidget).apply {
                try {
                    activeColor = getColor(0, activeColor)
                    progressColor = getColor(1, progressColor)
                    thumbColor = getColor(4, thumbColor)

                    thumbHorizontalPadding = getDimension(3, thumbHorizontalPadding)
                    thumbSize = getDimension(5, thumbSize)
                    trackHeight = getDimension(2, trackHeight)
                } finally {
                    // Recycled in finally so the typed array is returned even if a read throws.
                    recycle()
                }
            }
        }

        // Paints are colored only after the XML overrides, so attribute values win over theme
        // defaults.
        trackPaint.color = activeColor
        progressPaint.color = progressColor
        thumbPaint.color = thumbColor
    }

    /**
     * Fraction of the track width, kept within 0..1 by updateProgressFromX.
     */
    var progress = 0f

    /**
     * tracking means the current gesture began inside the view; dragging means a MOVE arrived
     * while tracking, which switches the thumb to pressedThumbRadius.
     */
    var tracking = false
    var dragging = false

    val thumbVisible = true

    /**
     * These initializers run after the init block above, so they use the XML-overridden sizes;
     * trackRoundedCorners instead reads the resource directly and ignores an XML track height.
     */
    val pressedThumbRadius = thumbHorizontalPadding / 2
    val thumbRadius = thumbSize / 2
    val trackHalfHeight = trackHeight / 2
    val trackRoundedCorners = context.resources.getDimension(R.dimen.zvukUiCardExpandedPlayerSeekBarTrackHeight)
    /**
     * Height forced by onMeasure, truncated to whole pixels: padding 24.5, thumb 12 and track 4
     * give 24.
     */
    val viewHeight: Int = maxOf(
        thumbHorizontalPadding.toInt(),
        thumbSize.toInt(),
        trackHeight.toInt()
    )
    /**
     * Inset at both ends of the track so a thumb drawn at progress 0 or 1 still fits inside the
     * view.
     */
    val thumbTouchMargin = max(pressedThumbRadius, thumbRadius)

    var playerFragment: PlayerFragment? = null

    override fun onDraw(canvas: Canvas) {
        // Получаем границы рисования
        canvas.getClipBounds(clipRect)
        // Example with clip 0..300 and margin 12: the track runs from 12 to 288, trackWidth is
        // 276, and progress 0.5 puts progressRight at 138 + 12 = 150.
        val leftX = clipRect.left.toFloat()
        val centerY = clipRect.bottom.toFloat() / 2
        val rightX = clipRect.right.toFloat()
        val trackedX = leftX + thumbTouchMargin
        val trackLeft = trackedX
        val trackRight = rightX - thumbTouchMargin

        // Рисуем трек
        canvas.drawRoundRect(
            trackLeft,
            centerY - trackHalfHeight,
            trackRight,
            centerY + trackHalfHeight,
            trackRoundedCorners,
            trackRoundedCorners,
            trackPaint
        )

        // Рисуем прогресс
        val trackWidth = trackRight - trackLeft
        val progressRight = max(trackWidth * progress, 0f) + thumbTouchMargin
        val progressLeft = trackedX

        canvas.drawRoundRect(
            progressLeft,
            centerY - trackHalfHeight,
            progressRight,
            centerY + trackHalfHeight,
            trackRoundedCorners,
            trackRoundedCorners,
            progressPaint
        )

        // Рисуем ползунок
        if (thumbVisible) {
            if (dragging) {
                canvas.drawCircle(progressRight, centerY, pressedThumbRadius, thumbPaint)
            } else {
                canvas.drawCircle(progressRight, centerY, thumbRadius, thumbPaint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is ignored, so the view is always exactly viewHeight tall;
        // width follows the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x

        // Если мы выключены — не обрабатываем ивенты
        if (!isEnabled) {
            // Even while disabled, UP and CANCEL reset state and restore root touches, so a
            // gesture begun while enabled doesn't leave the coordinator's touches off.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                tracking = false
                dragging = false
                releaseRootTouch()
            }
            return false
        }

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A gesture is tracked only if it starts strictly between 0 and width.
                tracking = x > 0f && x < width
                dragging = false
                // Stops the coordinator from intercepting so the drag stays with this view; with
                // no fragment the event is still consumed.
                playerFragment?.let {
                    (it.parentFragment as? PlayerFragmentCallbacks)?.setSeekInProgress(false)
                    val coord = it.rootCoordinator
                    coord.touchEnabled = false

                    val viewModel = it.playerViewModel
                    viewModel.handler.removeMessages(0)
                } ?: return true
            }

            // Moves only preview: progress is redrawn and SeekEvent gets time = progress ×
            // durationMs, e.g. 0.25 × 200000 = 50000 ms, but the player is not called.
            MotionEvent.ACTION_MOVE -> if (tracking) {
                dragging = true
                updateProgressFromX(x)
                playerFragment?.let {
                    val currentProgress = progress

                    val viewModel = it.playerViewModel
                    val timeMs = (currentProgress * viewModel.durationMs).roundToLong()
                    viewModel.seekState.value = SeekEvent(currentProgress, timeMs)
                } ?: return true
            }

            MotionEvent.ACTION_UP -> {
                // Both branches set progress from the release point, so a tap without a drag also
                // seeks there.
                if (tracking) {
                    if (dragging) {
                        dragging = false
                        updateProgressFromX(x)
                    } else {
                        updateProgressFromX(x)
                    }
                    commitSeek()
                } else {
                    releaseRootTouch()
                }
                tracking = false
            }

            MotionEvent.ACTION_CANCEL -> {
                if (tracking) {
                    // CANCEL carries no reliable position, so the progress from the last MOVE is
                    // committed.
                    commitSeek()
                } else {
                    releaseRootTouch()
                }
                tracking = false
                dragging = false
            }
        }
        return true
    }

    /**
     * Restores coordinator touches and calls setSeekInProgress(true) without seeking, for gestures
     * that never started tracking.
     */
    private fun releaseRootTouch() {
        playerFragment?.let {
            (it.parentFragment as? PlayerFragmentCallbacks)?.setSeekInProgress(true)
            it.rootCoordinator.touchEnabled = true
        }
    }

    /**
     * Returns silently without a fragment. Otherwise it publishes the final SeekEvent, runs the
     * checks below in order, and the first failing check sets error. After the checks it reports
     * the action once, with that error or null.
     */
    fun commitSeek() {
        playerFragment?.let {

            val currentProgress = progress

            (it.parentFragment as? PlayerFragmentCallbacks)?.setSeekInProgress(true)
            val coord = it.rootCoordinator
            coord.touchEnabled = true

            val viewModel = it.playerViewModel
            viewModel.apply {
                val uiContext = it.getUiContext()

                val timeMs = (currentProgress * viewModel.durationMs).roundToLong()
                seekState.value = SeekEvent(currentProgress, timeMs)

                val controller = playerProvider.controller
                val action = ActionFactory.createAction(uiContext, ActionSource.FULL_PLAYER)
                val callback = SeekCallback(0)
                // The controller must be a PlayerImpl and the current item a TrackItem; otherwise
                // these casts throw ClassCastException.
                val player = controller as PlayerImpl
                val core = player.core

                // Проверяем, можно ли перемотать, и запускаем перемотку
                var error: SeekResult? = null
                // The checks and the task submission happen under one lock, so they see one
                // consistent core state.
                synchronized(core.lock) {
                    if (core.released) {
                        error = SeekResult.PLAYER_RELEASED
                    } else {
                        // completed is cleared as soon as the player is not released, even if a
                        // later check fails.
                        core.completed = false
                        if (core.requiresRegistration && !core.userSession.isRegistered()) {
                            error = SeekResult.USER_UNREGISTERED
                        } else {
                            core.refreshState()
                            val store = core.stateStore
                            val state = store.stateAt(store.currentIndex)
                            val item = state.item
                            if (item == null) {
                                error = SeekResult.NO_ITEM_TO_PLAY
                            } else if (!(item as TrackItem).features().isSeekSupported()) {
                                error = SeekResult.UNSUPPORTED_ACTION
                            } else if (!(currentProgress < 0f) && !(currentProgress > 1f)) {
                                if (state.playbackState == PlaybackState.BUFFERING) {
                                    error = SeekResult.BUFFERING_STATE
                                } else if (core.isSkipLimitReached(item)) {
                                    error = SeekResult.SKIP_LIMIT_RESTRICTION
                                } else {
                                    // The seek itself runs on the core's executor, not on the UI
                                    // thread.
                                    core.executor.execute(SeekTask(core, uiContext, currentProgress, state, callback))
                                }
                            } else {
                                error = SeekResult.INCORRECT_PARAMETER
                            }
                        }
                    }
                }
                // Called outside the lock, once per commit, whether or not the seek was queued.
                player.dispatcher.reportAction(uiContext, null, action, error, null)
            }
        } ?: return
    }

    /**
     * Example with width 300, padding 24 and margin 12: x 150 gives offset 138 and progress 138 /
     * 276 = 0.5; x 5 gives 0; x 295 gives 1. The fraction of x is truncated first.
     */
    fun updateProgressFromX(x: Float) {
        val right = width - thumbHorizontalPadding
        val offset = x.toInt() - thumbTouchMargin

        val f = if (offset < 0f) 0f else if (offset > right) 1f else offset / right

        progress = if (f < 0) 0f else if (f > 1) 1f else f

        invalidate()
    }
}
