/*
 * Contract for saving the x-pod-sticky header from a response and returning it later through
 * takeHeader.
 */
package modern.payments.clientBle.data.network.client.headers

import okhttp3.Response

internal interface XPodStickyHandler {
    fun saveHeader(response: Response)

    fun takeHeader(): String

    companion object {
        const val X_POD_STICKY = "x-pod-sticky"
    }
}
