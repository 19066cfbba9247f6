package platform.mobile.clickstream

import platform.mobile.clickstream.models.meta.ClickstreamMeta

/**
 * The client's identifiers, kept in the meta part of every request.
 */
class Identifiers(initial: ClickstreamMeta) {

    @Volatile
    var meta: ClickstreamMeta = initial
        private set

    /**
     * An empty id removes the partner identifier.
     */
    @Synchronized
    fun setPartnerId(partnerId: String) {
        meta = meta.copyWithChange(customIdentifier = PARTNER_ID to partnerId)
    }

    @Synchronized
    fun setApiKey(apiKey: String) {
        meta = meta.copyWithChange(apiKey = apiKey)
    }

    companion object {
        const val PARTNER_ID = "partnerId"
    }
}
