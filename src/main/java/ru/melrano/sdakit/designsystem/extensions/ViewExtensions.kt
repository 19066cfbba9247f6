/*
 * Wraps Android views with keyboard helpers and Glide image loading. Keyboard state and height
 * come from the root window's IME insets. The observe functions turn those readings into flows,
 * using a global layout listener on the root view's tree observer. The listener is removed when
 * the collector stops, and output is debounced by 50 ms. Every image setter first clears the
 * view's earlier Glide request, then builds a new one through the private load overloads. Those
 * overloads apply fitCenter (when asked), high priority and a cross-fade before the optional size,
 * placeholder, error, corner, crop and listener steps.
 */
package ru.melrano.sdakit.designsystem.extensions

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlin.math.roundToInt

/**
 * Yields false when the view has no root insets yet, such as before it is attached to a window.
 */
val View.isKeyboardVisible: Boolean
    get() = ViewCompat.getRootWindowInsets(this)
        ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

val View.size: Size
    get() = Size(width, height)

/**
 * Divides pixels by density and rounds, so 301 px at density 2.75 gives 109.45, which becomes 109
 * dp.
 */
val View.heightInDp: Int
    get() = (height / resources.displayMetrics.density).roundToInt()

val View.widthInDp: Int
    get() = (width / resources.displayMetrics.density).roundToInt()

fun View.hideKeyboard() {
    // Returns quietly when the service is missing or is not an InputMethodManager.
    val inputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Returns keyboard height by view if exists.
 */
fun View.getKeyboardHeight(
    rect: Rect
): Int = ViewCompat.getRootWindowInsets(this)
    ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0


/**
 * Observe for a flow of view keyboard visibility status.
 */
fun View.observeKeyboardVisibility(): Flow<Boolean> {
    // The 50 ms debounce lets only a value that stays unchanged for 50 ms reach the collector,
    // which smooths out the burst of layouts during a keyboard animation.
    return callbackFlow {
        // The listener keeps the last known state and sends it once at creation, so collectors get
        // the current value before any layout pass happens.
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

            var wasOpened: Boolean = isKeyboardVisible

            init {
                trySend(wasOpened)
            }

            override fun onGlobalLayout() {
                val isOpen = isKeyboardVisible
                // Repeated layouts with the same visibility are dropped, so only real changes are
                // sent.
                if (isOpen == wasOpened) return
                wasOpened = isOpen
                trySend(isOpen)
            }
        }
        // Listening on the root view's tree catches layout passes anywhere in the window.
        // awaitClose keeps the flow open and removes the listener when collection is cancelled.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        awaitClose { rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }.debounce(50)
}

/**
 * Observe for a flow of view keyboard height if visible and 0 otherwise.
 */
fun View.observeKeyboardHeight(): Flow<Int> {
    return callbackFlow {
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

            private val rect: Rect = Rect()

            init {
                trySend(this@observeKeyboardHeight.getKeyboardHeight(rect))
            }

            override fun onGlobalLayout() {
                // Sends on every layout pass, even if the height has not changed, so collectors
                // may see equal values repeated.
                trySend(this@observeKeyboardHeight.getKeyboardHeight(rect))
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        awaitClose { rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener) }
    }.debounce(50)
}

fun ImageView.setImageResource(
    requestManager: RequestManager,
    @DrawableRes resourceId: Int,
    widthDimensionId: Int,
    heightDimensionId: Int,
    fit: Boolean = true
) {
    // Dimension resources are turned into whole pixels, and override makes Glide load at exactly
    // that size rather than the view's measured size.
    val width = resources.getDimensionPixelSize(widthDimensionId)
    val height = resources.getDimensionPixelSize(heightDimensionId)
    val view = this
    // Clearing cancels any earlier request aimed at this view, so a reused view does not later
    // show a stale image.
    requestManager.clear(view)
    requestManager
        .load(resourceId, fit)
        .override(width, height)
        .into(view)
}

/**
 * Square variant that passes one dimension as both width and height.
 */
fun ImageView.setImageResource(
    requestManager: RequestManager,
    @DrawableRes resourceId: Int,
    sizeDimensionId: Int,
    fit: Boolean = true,
) {
    setImageResource(
        requestManager, resourceId, sizeDimensionId, sizeDimensionId, fit
    )
}

fun ImageView.setImageResource(
    requestManager: RequestManager,
    @DrawableRes resourceId: Int,
    fit: Boolean = true
) {
    val view = this
    requestManager.clear(view)
    requestManager
        .load(resourceId, fit)
        .into(view)
}

/**
 * errorRes is shown when loading the URL fails.
 */
fun ImageView.setImageUrl(
    requestManager: RequestManager,
    url: String,
    widthDimensionId: Int,
    heightDimensionId: Int,
    @DrawableRes errorRes: Int,
    fit: Boolean = true
) {
    val view = this
    val width = resources.getDimensionPixelSize(widthDimensionId)
    val height = resources.getDimensionPixelSize(heightDimensionId)
    requestManager.clear(view)
    requestManager
        .load(url, fit)
        .override(width, height)
        .error(errorRes)
        .into(view)
}

/**
 * Load resource from url
 */
fun ImageView.setImageUrl(
    requestManager: RequestManager,
    url: String,
    placeholderResId: Int,
    fit: Boolean = true,
    cornerRadius: Int = 0,
    applyCircleCrop: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    // The placeholder is shown while the URL loads.
    requestManager.clear(this)
    requestManager
        .load(url, fit)
        .placeholder(placeholderResId)
        .applyRoundedCorners(cornerRadius)
        .applyCircleCrop(applyCircleCrop)
        .applyListener(listener)
        .into(this)
}

fun ImageView.setImageUrl(
    requestManager: RequestManager,
    url: String,
    placeholderDrawable: Drawable,
    fit: Boolean = true,
    cornerRadius: Int = 0,
    applyCircleCrop: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    requestManager.clear(this)
    requestManager
        .load(url, fit)
        .placeholder(placeholderDrawable)
        .applyRoundedCorners(cornerRadius)
        .applyCircleCrop(applyCircleCrop)
        .applyListener(listener)
        .into(this)
}

fun ImageView.setImageUrl(
    requestManager: RequestManager,
    url: String,
    fit: Boolean = true,
    cornerRadius: Int = 0,
    applyCircleCrop: Boolean = false,
    listener: RequestListener<Drawable>? = null
) {
    requestManager.clear(this)
    requestManager
        .load(url, fit)
        .applyRoundedCorners(cornerRadius)
        .applyCircleCrop(applyCircleCrop)
        .applyListener(listener)
        .into(this)
}

private fun RequestBuilder<Drawable>.applyRoundedCorners(
    cornerRadius: Int = 0
): RequestBuilder<Drawable> = this.apply {
    // A radius of zero or less leaves the request unchanged.
    if (cornerRadius > 0) {
        apply(RequestOptions.bitmapTransform(RoundedCorners(cornerRadius)))
    }
}

private fun RequestBuilder<Drawable>.applyListener(
    listener: RequestListener<Drawable>?
): RequestBuilder<Drawable> = this.apply {
    // A null listener leaves the request as it is.
    listener?.let { listener(it) }
}

private fun RequestBuilder<Drawable>.applyCircleCrop(
    doCrop: Boolean
): RequestBuilder<Drawable> = this.apply {
    // When false, no transform is added here.
    if (doCrop) {
        apply(RequestOptions.circleCropTransform())
    }
}

private fun RequestManager.load(@DrawableRes resourceId: Int, fit: Boolean): RequestBuilder<Drawable> =
    load(resourceId).applyMutations(fit)

private fun RequestManager.load(url: String, fit: Boolean): RequestBuilder<Drawable> =
    load(url).applyMutations(fit)

/**
 * fitCenter is added only when fit is true. High priority and the cross-fade transition are added
 * to every request built by the two load overloads.
 */
private fun RequestBuilder<Drawable>.applyMutations(fit: Boolean): RequestBuilder<Drawable> =
    this.apply {
        if (fit) {
            fitCenter()
        }
    }
        .priority(Priority.HIGH)
        .transition(
            DrawableTransitionOptions
                .withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
        )
