/*
 * Turns a card binding response into the core CardBinding model. It flattens the nested payment
 * block into orderId and url, and maps the bound card, when present, through PaymentCardFromApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.binding

import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBinding
import ru.selranex.dgismobile.gassdk.core.models.payment.card.binding.CardBindingStatus
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding.CardBindingResponseApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.PaymentCardFromApi

object PaymentCardBindingFromResponse : Mapper<CardBindingResponseApi, CardBinding> {

    override fun map(from: CardBindingResponseApi): CardBinding {
        // The stage is lowercased before CardBindingStatus.find, so the lookup ignores the
        // server's letter case. When find returns null for a stage it does not know, the status
        // falls back to Failed rather than staying null. The card stays null when the response has
        // none.
        return CardBinding(
            id = from.id,
            orderId = from.payment.orderId,
            url = from.payment.url,
            status = CardBindingStatus.find(from.state.stage.lowercase()) ?: CardBindingStatus.Failed,
            card = from.card?.let {
                PaymentCardFromApi.map(it)
            }
        )
    }

}
