/*
 * Remembers the latest x-pod-sticky response header; responses lacking it keep the earlier value.
 */
package modern.payments.clientBle.data.network.client.headers.impl

import modern.payments.clientBle.data.network.client.headers.XPodStickyHandler
import okhttp3.Response

class XPodStickyHandlerImpl : XPodStickyHandler {

    private var header: String? = null

    override fun saveHeader(response: Response) {
        response.headers.get("x-pod-sticky")?.let {
            header = it
        }
    }

    /**
     * Yields an empty string before any header is saved.
     */
    override fun takeHeader(): String = header.orEmpty()
}
