package platform.mobile.clickstream

import android.net.Uri
import platform.mobile.clickstream.params.SessionParams

/**
 * Takes the UTM marks (utm_* query parameters) of a deeplink the app was opened with into the
 * session params; a link without them leaves the marks as they are.
 */
class Deeplinks(private val params: SessionParams) {

    fun collect(deeplink: String) {
        val uri = Uri.parse(deeplink)
        if (uri.isOpaque) return
        val utm = uri.queryParameterNames
            .filter { it.startsWith(UTM_PREFIX) }
            .associateWith { uri.getQueryParameter(it).orEmpty() }
        if (utm.isEmpty()) return
        params.update(utm = utm)
    }

    private companion object {
        const val UTM_PREFIX = "utm_"
    }
}
