/*
 * A sealed purchase result in which every subtype must supply a Google product id.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

sealed class DigitalPurchaseInfo {

    abstract val googleProductId: String
}
