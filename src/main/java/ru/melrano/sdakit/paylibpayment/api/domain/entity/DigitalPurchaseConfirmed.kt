/*
 * A single shared PaymentAction instance that carries no data.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

object DigitalPurchaseConfirmed : PaymentAction()
