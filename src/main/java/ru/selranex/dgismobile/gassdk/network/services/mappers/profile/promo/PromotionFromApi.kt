/*
 * Copies an API promotion into the core Promotion model one field at a time.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.profile.promo

import ru.selranex.dgismobile.gassdk.core.models.promo.Promotion
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.profile.promo.PromotionApi

object PromotionFromApi : Mapper<PromotionApi, Promotion> {

    /**
     * A null url becomes an empty string. Every other field is passed on unchanged.
     */
    override fun map(from: PromotionApi) = Promotion(
            id = from.id,
            name = from.name,
            title = from.title,
            subtitle = from.subtitle,
            image = from.image,
            url = from.url ?: ""
    )
}
