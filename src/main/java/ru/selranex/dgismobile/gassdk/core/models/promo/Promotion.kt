/*
 * Serializable promotion record: id, name and url are required, while title, subtitle and image
 * default to null.
 */
package ru.selranex.dgismobile.gassdk.core.models.promo

import kotlinx.serialization.Serializable

@Serializable
data class Promotion(
    val id: String,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val url: String,
)
