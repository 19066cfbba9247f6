/*
 * Maps the response that delivers a card binding URL into the core CardBindingUrl, carrying the
 * binding id and the URL over as received.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.payment.card.binding

import ru.selranex.dgismobile.gassdk.core.models.payment.card.url.CardBindingUrl
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.url.CardBindingURLReceiverResponseApi

object PaymentCardBindingURLFromResponse : Mapper<CardBindingURLReceiverResponseApi, CardBindingUrl> {

    override fun map(from: CardBindingURLReceiverResponseApi): CardBindingUrl {
        // Both values pass straight through, with no parsing or checks.
        return CardBindingUrl(
            bindingId = from.bindingId,
            url = from.url
        )
    }

}
