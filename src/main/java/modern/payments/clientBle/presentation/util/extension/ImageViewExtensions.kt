package modern.payments.clientBle.presentation.util.extension

import android.animation.AnimatorInflater
import android.widget.ImageView
import coil.request.ImageRequest
import modern.payments.clientBle.R
import modern.payments.clientBle.config.StagingConfig
import modern.payments.crossoversdk.util.extension.decodeBase64

private const val PATH_TO_REPLACE = "c2JlcnBheQ=="
private const val SOURCE_CARD_DOMAIN_URL = "aHR0cHM6Ly9ibGUtY3Jvc3NvdmVyLWNtcy1wcm94eS5hcGkuMmdpcy5ydQ=="
internal fun ImageView.animateRotation() {
    val animator =
        AnimatorInflater.loadAnimator(context, R.animator.client_ble_rotate_anim)
    animator.setTarget(this)
    animator.start()
}

internal fun ImageView.loadProxy(
    data: String?,
    builder: ImageRequest.Builder.() -> Unit = {}
) = run {
    // Null data gives a request with null data.
    val proxyUrl = data?.toProxyUrl()
    // The builder is applied last, so it can override the data or target set here.
    coil.Coil.imageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(proxyUrl)
            .target(this)
            .apply(builder)
            .build(),
    )
}

// Points the URL at the proxy domain and swaps the encoded path part for "pay"; falls back to the original on failure.
internal fun String.toProxyUrl() = runCatching {
    // In MOCK_SERVER mode the media come from the mock server too.
    if (StagingConfig.isMockServerMode) return@runCatching StagingConfig.mockServerUrl.trimEnd('/') + stripDomainUrl()
    val sourcePathDomain = SOURCE_CARD_DOMAIN_URL.decodeBase64()
    // URI.path holds no query or fragment, so a URL rebuilt on the proxy domain loses them.
    val sourceUrl =
        if (startsWith(prefix = sourcePathDomain)) this
        else "$sourcePathDomain${stripDomainUrl()}"
    val pathToReplace = PATH_TO_REPLACE.decodeBase64()
    // The match ignores case, and every occurrence is replaced, not only the first.
    sourceUrl.replace(oldValue = pathToReplace, newValue = "pay", ignoreCase = true)
}.getOrElse { this }
