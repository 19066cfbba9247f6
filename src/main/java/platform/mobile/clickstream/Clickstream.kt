package platform.mobile.clickstream

import platform.mobile.clickstream.params.SessionParams

/**
 * One Clickstream client, made by [ClickstreamBuilder]: its switches, identifiers, session params,
 * deeplink collector and event sender.
 */
class Clickstream internal constructor(
    val config: ClickstreamConfig,
    val identifiers: Identifiers,
    val params: SessionParams,
    val eventSender: ClickstreamSender,
) {
    val deeplinks: Deeplinks = Deeplinks(params)
}
