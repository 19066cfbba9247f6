/*
 * Describes one promotion; decoding needs only id and name, and the other fields fall back to
 * null.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.profile.promo

import kotlinx.serialization.Serializable

@Serializable
class PromotionApi(
    val id: String,
    val name: String,
    val title: String? = null,
    val subtitle: String? = null,
    val image: String? = null,
    val url: String? = null
)
