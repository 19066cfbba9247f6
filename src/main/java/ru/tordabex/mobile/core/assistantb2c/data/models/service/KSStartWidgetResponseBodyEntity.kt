package ru.tordabex.mobile.core.assistantb2c.data.models.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import json.AnySerializer
import domain.DomainEntity

/**
 * The rich_content value stays untyped; AnySerializer alone decides its runtime shape.
 */
@Serializable
data class KSStartWidgetResponseBodyEntity(
    @SerialName("rich_content")
    @Serializable(with = AnySerializer::class)
    val richContent: Any?,
) : DomainEntity
