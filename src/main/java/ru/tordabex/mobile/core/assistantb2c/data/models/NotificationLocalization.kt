/*
 * Wraps one required text read from the key NotInvestmentRecommendation; decoding fails without
 * it.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationLocalization(
    @SerialName("NotInvestmentRecommendation")
    val notInvestmentRecommendation : TextLocalization
)
