/*
 * Keeps the binding stage as a plain string, not an enum.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment.card.binding

import kotlinx.serialization.Serializable

@Serializable
class CardBindingStateApi(val stage: String)
