/*
 * Serializable holder of one Boolean, decoded from a JSON key spelled exactly navigationBarLogo.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokenElementsVisibility(
    val navigationBarLogo: Boolean,
)
