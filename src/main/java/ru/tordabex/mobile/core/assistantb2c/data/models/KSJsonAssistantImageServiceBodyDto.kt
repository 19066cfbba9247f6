package ru.tordabex.mobile.core.assistantb2c.data.models

import ru.tordabex.mobile.core.assistantb2c.sdk.files.FileIdProvider
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding also fails when "file_id" is absent, but an explicit null is accepted.
 */
@Serializable
data class KSJsonAssistantImageServiceBodyDto(
    // Must be present in the payload even though the constructor defaults it
    @Required
    @SerialName("file_id")
    override val fileId: String? = null,
) : FileIdProvider
