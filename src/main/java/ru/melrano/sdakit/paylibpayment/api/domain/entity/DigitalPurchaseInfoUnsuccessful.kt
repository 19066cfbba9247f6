/*
 * A failed purchase outcome that carries only the Google product id.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

data class DigitalPurchaseInfoUnsuccessful(
    override val googleProductId: String
) : DigitalPurchaseInfo()
