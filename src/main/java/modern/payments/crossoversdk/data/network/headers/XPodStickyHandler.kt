/*
 * Contract for saving the x-pod-sticky response header and returning it afterwards.
 */
package modern.payments.crossoversdk.data.network.headers

import okhttp3.Response

interface XPodStickyHandler {

    fun saveHeader(response: Response)
    fun takeHeader(): String

    companion object {
        const val X_POD_STICKY = "x-pod-sticky"
    }
}
