/*
 * Keeps the latest x-pod-sticky header in memory. A response without that header leaves the saved
 * value unchanged, and takeHeader returns an empty string until a value is saved.
 */
package modern.payments.crossoversdk.data.network.headers

import okhttp3.Response
import modern.payments.crossoversdk.data.network.headers.XPodStickyHandler.Companion.X_POD_STICKY

class XPodStickyHandlerImpl : XPodStickyHandler {

    private var header: String? = null

    override fun saveHeader(response: Response) {
        response.headers[X_POD_STICKY]?.let {
            header = it
        }
    }

    override fun takeHeader() = header.orEmpty()
}
