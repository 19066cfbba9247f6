/*
 * Lets the user pinch-zoom and drag an image through a single matrix, zoomMatrix, which is set as
 * the image matrix. Each measure pass while the image is unzoomed calls fitToScreen, which scales
 * the drawable to cover the view and centers it. Afterwards, touch drags and ScaleListener both
 * change zoomMatrix and saveScale, and then call fixTranslation. fixTranslation pulls the image
 * back so it keeps covering the view, or, when cropPadding is set, so it keeps covering a padded
 * crop area. The view and image sizes come from onMeasure, so measuring has to happen before any
 * gestures do.
 */
package ru.melrano.sdakit.designsystem.views.images

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that supports pinch zoom and drag, optionally limited by [cropPadding].
 */
class ZoomableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    View.OnTouchListener {

    // These matrices will be used to scale points of the image
    private val zoomMatrix: Matrix = Matrix()

    /**
     * Scratch buffer that fixTranslation reuses when reading the translation out of zoomMatrix.
     */
    private val zoomMatrixValues = FloatArray(9)

    // The 3 states (events) which the user is trying to perform
    private var mode: Mode = Mode.NONE

    // scale detector
    private var scaleDetector: ScaleGestureDetector

    // current zoom and size of the fitted image
    private var saveScale: Float = 0.toFloat()
    /**
     * Size of the fitted image at saveScale 1, so the current on-screen size is origWidth *
     * saveScale.
     */
    private var origWidth: Float = 0.toFloat()
    private var origHeight: Float = 0.toFloat()

    // variable to provide minimum zoom to fit image
    private var minScale: Float = 0.toFloat()

    /**
     * Optional padding of image, when zooming
     */
    var cropPadding = 0f

    /**
     * Read once, on first access, so any later change to cropPadding does not affect it.
     */
    private val cropPaddingHorizontal by lazy {
        cropPadding
    }

    /**
     * Centers a square crop whose side is viewWidth - 2 * cropPadding. For example, a 1000x1600
     * view with padding 100 gives an 800 side, so the vertical padding is (1600 - 800) / 2 = 400.
     * It is computed once, from whatever view size is current at first access.
     */
    private val cropPaddingVertical by lazy {
        if (cropPadding == 0f) {
            0f
        } else {
            val scaledHeight = viewWidth - 2f * cropPadding
            val heightDiff = viewHeight - scaledHeight
            heightDiff / 2f
        }
    }

    private var viewWidth = 0
    private var viewHeight = 0

    // Last touch point of the bitmap
    private val last: PointF = PointF()
    private val start: PointF = PointF()

    /**
     * MATRIX scale type makes the view draw with zoomMatrix, and saveScale 1 marks the image as
     * unzoomed, which onMeasure relies on.
     */
    init {
        super@ZoomableImageView.setClickable(true)
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        imageMatrix = zoomMatrix
        scaleType = ImageView.ScaleType.MATRIX

        setOnTouchListener(this)

        saveScale = 1f
        minScale = 1f
    }

    /**
     * Resets the zoom and fills the view, like a center crop. For example, a 500x500 bitmap in a
     * 1000x1600 view gets scale max(2, 3.2) = 3.2, which makes it 1600x1600 with translationX -300
     * and origWidth 1600.
     */
    private fun fitToScreen() {
        saveScale = 1f
        val drawable = drawable
        if (drawable == null || drawable.intrinsicWidth == 0 || drawable.intrinsicHeight == 0) {
            return
        }
        val bmWidth = drawable.intrinsicWidth
        val bmHeight = drawable.intrinsicHeight

        val scaleX = viewWidth.toFloat() / bmWidth.toFloat()
        val scaleY = viewHeight.toFloat() / bmHeight.toFloat()
        var scale: Float

        if (cropPadding == 0f) {
            scale = Math.max(scaleX, scaleY)
            minScale = 1f
        } else {
            // If we have padding, then target will be viewWidth <-> viewWidth - 2 * padding
            // Because image will be padded
            val scaledWidth = viewWidth - 2f * cropPaddingHorizontal
            val scaledScaleX = scaledWidth / bmWidth.toFloat()
            val scaledScaleY = scaledWidth / bmHeight.toFloat()
            // For a 2000x500 bitmap with an 800 crop side, scale is 3.2 and minScale is 800 / 500
            // = 1.6. That gives 0.5 after the division below, so zooming out stops when the height
            // fills the crop.
            if (bmHeight < scaledWidth && bmWidth >= scaledWidth) {
                scale = scaleY
                minScale = scaledScaleY
            } else if (bmWidth < scaledWidth && bmHeight >= scaledWidth) {
                scale = scaleX
                minScale = scaledScaleX
            } else {
                scale = Math.max(scaleX, scaleY)
                minScale = Math.max(scaledScaleX, scaledScaleY)
            }
            // Converts minScale to be relative to the fit scale, because saveScale multiplies the
            // fitted size.
            minScale /= scale
        }

        zoomMatrix.setScale(scale, scale)

        val redundantHeight = viewHeight - scale * bmHeight
        val redundantWidth = viewWidth - scale * bmWidth
        val translationY = redundantHeight / 2
        val translationX = redundantWidth / 2
        zoomMatrix.postTranslate(translationX, translationY)

        origWidth = viewWidth - 2 * translationX
        origHeight = viewHeight - 2 * translationY
        imageMatrix = zoomMatrix
    }

    /**
     * Cancels movement along an axis where the image does not exceed the view.
     */
    private fun getFixDragTrans(delta: Float, viewSize: Float, contentSize: Float): Float {
        return if (contentSize <= viewSize) {
            0f
        } else delta

    }

    // min and max for translation
    private fun getFixTranslation(trans: Float, viewSize: Float, contentSize: Float): Float {
        // Returns the shift that brings trans back into its allowed range. For example, with view
        // 1000 and content 1600 the range is [-600, 0], so a trans of -700 returns 100.
        val minTrans: Float
        val maxTrans: Float

        if (contentSize <= viewSize) {
            minTrans = 0f
            maxTrans = viewSize - contentSize

        } else {
            minTrans = viewSize - contentSize
            maxTrans = 0f
        }

        if (trans < minTrans)
            return -trans + minTrans
        return if (trans > maxTrans) -trans + maxTrans else 0f
    }

    /**
     * Keeps the image edges outside the padding lines. With view 1000, content 1600 and padding
     * 100, the allowed range is [-700, 100].
     */
    private fun getFixTranslationWithPadding(trans: Float, viewSize: Float, contentSize: Float, padding: Float): Float {
        val minTrans = viewSize - contentSize - padding
        val maxTrans = padding

        if (trans < minTrans)
            return -trans + minTrans
        return if (trans > maxTrans) -trans + maxTrans else 0f
    }

    fun fixTranslation() {
        zoomMatrix.getValues(zoomMatrixValues)
        val transX = zoomMatrixValues[Matrix.MTRANS_X]
        val transY = zoomMatrixValues[Matrix.MTRANS_Y]
        val fixTrans = if (cropPaddingHorizontal == 0f) {
            getFixTranslation(transX, viewWidth.toFloat(), origWidth * saveScale)
        } else {
            getFixTranslationWithPadding(transX, viewWidth.toFloat(), origWidth * saveScale, cropPaddingHorizontal)
        }

        val fixTransY = if (cropPaddingVertical == 0f) {
            getFixTranslation(transY, viewHeight.toFloat(), origHeight * saveScale)
        } else {
            getFixTranslationWithPadding(transY, viewHeight.toFloat(), origHeight * saveScale, cropPaddingVertical)
        }

        // Translates only when a correction is actually needed.
        if (!(fixTrans == 0f && fixTransY == 0f))
            zoomMatrix.postTranslate(fixTrans, fixTransY)
    }

    /**
     * Refits only while saveScale is exactly 1, so a new layout pass keeps the user's zoom.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (saveScale == 1f) {
            fitToScreen()
        }
    }

    fun resetZoom() {
        fitToScreen()
    }

    /**
     * The scale detector sees the event first, so onScaleBegin can switch mode to ZOOM, which then
     * blocks drag moves. Returning false lets the view's own click handling still receive the
     * event.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        val pointF = PointF(event.x, event.y)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                last.set(pointF)
                start.set(last)
                mode = Mode.DRAG
            }
            MotionEvent.ACTION_MOVE -> if (mode === Mode.DRAG) {
                var deltaX = pointF.x - last.x
                var deltaY = pointF.y - last.y

                if (cropPaddingHorizontal == 0f) {
                    deltaX = getFixDragTrans(deltaX, viewWidth.toFloat(), origWidth * saveScale)
                }
                if (cropPaddingVertical == 0f) {
                    deltaY = getFixDragTrans(deltaY, viewHeight.toFloat(), origHeight * saveScale)
                }

                zoomMatrix.postTranslate(deltaX, deltaY)
                fixTranslation()
                last.set(pointF.x, pointF.y)
            }
            MotionEvent.ACTION_POINTER_UP -> mode = Mode.NONE
        }
        imageMatrix = zoomMatrix
        return false
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mode = Mode.ZOOM
            return true
        }

        /**
         * Clamps the zoom at minScale and recomputes the factor so saveScale lands exactly on it.
         * For example, minScale 0.5, saveScale 0.6 and factor 0.5 give a factor of 0.5 / 0.6 ≈
         * 0.83.
         */
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var mScaleFactor = detector.scaleFactor
            val origScale = saveScale
            saveScale *= mScaleFactor
            if (saveScale < minScale) {
                saveScale = minScale
                mScaleFactor = minScale / origScale
            }

            // While the image fits inside the view on either axis, it scales about the view center
            // so it stays centered; otherwise it scales about the fingers.
            if (origWidth * saveScale <= viewWidth || origHeight * saveScale <= viewHeight)
                zoomMatrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2f, viewHeight / 2f)
            else
                zoomMatrix.postScale(mScaleFactor, mScaleFactor, detector.focusX, detector.focusY)
            fixTranslation()
            return true
        }
    }

    /**
     * Only DRAG lets ACTION_MOVE pan the image. POINTER_UP sets NONE, so panning does not resume
     * until a new ACTION_DOWN.
     */
    private enum class Mode {
        NONE,
        DRAG,
        ZOOM
    }
}
