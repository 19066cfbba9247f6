/*
 * Image view helpers: an endless rotation animation and two Coil loaders that enqueue a request
 * targeting the view and return its Disposable for cancellation; loadProxy first rewrites the URL
 * with toProxyUrl.
 */
package modern.payments.crossoversdk.util.extension

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import coil.ImageLoader
import coil.imageLoader
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import modern.payments.crossoversdk.R

internal fun ImageView.animateRotation() {
    // One full turn, 0 to 360 degrees, every 1200 ms, repeated forever at a constant linear speed.
    val holder = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, 360f)
    val animator = ObjectAnimator.ofPropertyValuesHolder(this, holder)
    animator.duration = 1200
    animator.repeatCount = ValueAnimator.INFINITE
    animator.interpolator = LinearInterpolator()
    animator.start()
}

internal fun ImageView.loadExternalUrl(
    data: String?,
    placeholder: Int? = R.drawable.co_placeholder_logo,
    errorPlaceholder: Int? = R.drawable.co_placeholder_logo,
    onError: () -> Unit = {},
    onSuccess: () -> Unit = {},
    imageLoader: ImageLoader = context.imageLoader
): Disposable {
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            // Passing null for either drawable skips that call, so the request has no placeholder
            // or no error drawable.
            placeholder?.let { placeholder(it) }
            errorPlaceholder?.let { error(it) }
            listener(
                object : ImageRequest.Listener {
                    override fun onStart(request: ImageRequest) {}

                    override fun onCancel(request: ImageRequest) {}

                    // Only error and success reach the caller's callbacks; start and cancel are
                    // ignored.
                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        onError()
                    }

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        onSuccess()
                    }
                }
            )
        }
        .build()

    return imageLoader.enqueue(request)
}

internal fun ImageView.loadProxy(
    data: String?,
    builder: ImageRequest.Builder.() -> Unit = {}
): Disposable {
    // A null URL stays null, so the request is built with null data.
    val newData = data?.toProxyUrl()
    val imageLoader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(newData)
        .target(this)
        .apply(builder)
        .build()

    return imageLoader.enqueue(request)
}

private const val PATH_TO_REPLACE = "c2JlcnBheQ=="

internal fun String.toProxyUrl(): String {
    return runCatching {
        // A string that already starts with the prefix decoded from this constant is kept;
        // otherwise that prefix is prepended to the stripDomainUrl result. Every case-insensitive
        // match of the decoded PATH_TO_REPLACE then becomes pay, and any exception returns the
        // input unchanged.
        val isAlreadyConverted =
            this.startsWith("aHR0cHM6Ly9ibGUtY3Jvc3NvdmVyLWNtcy1wcm94eS5hcGkuMmdpcy5ydQ==".decodeBase64())

        (if (isAlreadyConverted) this else (
                "aHR0cHM6Ly9ibGUtY3Jvc3NvdmVyLWNtcy1wcm94eS5hcGkuMmdpcy5ydQ==".decodeBase64() + this.stripDomainUrl(
                ))).replace(PATH_TO_REPLACE.decodeBase64(), "pay", true)
    }.getOrDefault(this)
}
