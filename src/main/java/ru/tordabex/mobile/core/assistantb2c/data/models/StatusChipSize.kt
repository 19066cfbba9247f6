/*
 * Carries a chip width, decoded under the property's own JSON key "width".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class StatusChipSize(val width: Int)
