/*
 * Builds a ThreeDSV1Check from a 3-D Secure payment response paired with an order string, taking
 * the ACS URL, PaReq and term URL from the response.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment.mappers

import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSCardPaymentResponse
import ru.selranex.dgismobile.gassdk.core.models.payment.card.threeds.ThreeDSV1Check
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper

object ThreeDSV1CheckFromResponse :
    Mapper<Pair<ThreeDSCardPaymentResponse, String>, ThreeDSV1Check> {
    override fun map(
        from: Pair<ThreeDSCardPaymentResponse, String>
    ): ThreeDSV1Check {
        return ThreeDSV1Check(
            order = from.second,
            url = from.first.acsUrl!!,
            paReq = from.first.paReq!!,
            termUrl = from.first.termUrl!!
        )
    }
}
