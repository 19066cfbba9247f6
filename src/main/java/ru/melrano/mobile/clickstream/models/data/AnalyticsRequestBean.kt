package ru.melrano.mobile.clickstream.models.data

import kotlinx.serialization.Serializable
import platform.mobile.clickstream.models.event.AnalyticsData
import platform.mobile.clickstream.models.meta.ClickstreamMeta
import platform.mobile.clickstream.models.meta.ClickstreamProfile

/**
 * The body of one request to the Clickstream server: who sends (meta, profile) and the events.
 */
@Serializable
data class AnalyticsRequestBean(
    val meta: ClickstreamMeta,
    val profile: ClickstreamProfile,
    val data: List<AnalyticsData>,
)
