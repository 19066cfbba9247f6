/*
 * Maps the JSON key "Multiple" onto the nested multiple-sources localization during
 * deserialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SourcesLocalization(@SerialName("Multiple") val multipleSources: MultipleSourcesLocalization)
