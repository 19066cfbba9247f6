package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.json.AnyValueSerializer
import ru.tordabex.mobile.core.assistantb2c.sdk.domain.DomainEntity

/**
 * The rich_content value stays untyped; AnyValueSerializer alone decides its runtime shape.
 */
@Serializable
data class KSStartWidgetResponseBodyEntity(
    @SerialName("rich_content")
    @Serializable(with = AnyValueSerializer::class)
    val richContent: Any?,
) : DomainEntity
