/*
 * Holds start-screen text decoded from the JSON keys "Greetings", a list, and
 * "ServerCarouselTitle", a single entry.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartScreenLocalization(
    @SerialName("Greetings") val greetings: List<TextLocalization>,
    @SerialName("ServerCarouselTitle") val serverCarouselTitle: TextLocalization
)
