/*
 * Builds a ProfilePayment whose available types are turned into PaymentType values by
 * ProfileAvailablePaymentFromApi. That mapper in turn uses PaymentType.find.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.profile

import ru.selranex.dgismobile.gassdk.core.models.profile.ProfilePayment
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.profile.ProfilePaymentApi

object ProfilePaymentFromApi : Mapper<ProfilePaymentApi, ProfilePayment> {
    override fun map(from: ProfilePaymentApi) = ProfilePayment(
        availableTypes = ProfileAvailablePaymentFromApi.map(from.availableTypes),
    )
}
