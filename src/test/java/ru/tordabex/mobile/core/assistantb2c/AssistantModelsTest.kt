package ru.tordabex.mobile.core.assistantb2c

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.KSCarouselWebConfig
import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.KSNextResponseMessage
import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.CarouselType
import ru.tordabex.mobile.core.assistantb2c.sdk.carousel.DataSourceType

/** The chat web view's messages and configs as JSON: untyped answer data and the carousel enums. */
class AssistantModelsTest {

    @Test
    fun answerDataKeepsItsJsonShape() {
        val message = Json.decodeFromString(KSNextResponseMessage.serializer(),
            "{\"data\":{\"text\":\"Hi\",\"n\":2,\"ok\":true,\"list\":[1.5,null],\"obj\":{\"a\":\"b\"}},\"requestId\":\"r1\",\"type\":\"next\"}")

        assertEquals(mapOf("text" to "Hi", "n" to 2L, "ok" to true, "list" to listOf(1.5, null), "obj" to mapOf("a" to "b")), message.data)
        assertEquals(message, Json.decodeFromString(KSNextResponseMessage.serializer(), Json.encodeToString(KSNextResponseMessage.serializer(), message)))
    }

    @Test
    fun carouselEnumsAreWrittenAsTheirValuesAndUnknownOnesFallBack() {
        val json = Json.encodeToString(KSCarouselWebConfig.serializer(), KSCarouselWebConfig(CarouselType.TILED, DataSourceType.SECTIONS))
        assertEquals("{\"carouselType\":\"tiled\",\"dataSourceType\":\"sections\"}", json)

        val read = Json.decodeFromString(KSCarouselWebConfig.serializer(), "{\"carouselType\":\"3d\",\"dataSourceType\":\"widget\"}")
        assertEquals(CarouselType.DEFAULT, read.carouselType)
    }
}
