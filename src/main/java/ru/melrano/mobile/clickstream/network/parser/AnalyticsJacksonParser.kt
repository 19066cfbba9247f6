package ru.melrano.mobile.clickstream.network.parser

import kotlinx.serialization.json.Json
import ru.melrano.mobile.clickstream.models.data.AnalyticsRequestBean
import java.io.OutputStream

/**
 * Writes a request body as UTF-8 JSON.
 */
class AnalyticsJacksonParser {

    private val json = Json { encodeDefaults = false }

    fun serialize(outputStream: OutputStream, bean: AnalyticsRequestBean) {
        outputStream.write(json.encodeToString(AnalyticsRequestBean.serializer(), bean).toByteArray(Charsets.UTF_8))
    }
}
