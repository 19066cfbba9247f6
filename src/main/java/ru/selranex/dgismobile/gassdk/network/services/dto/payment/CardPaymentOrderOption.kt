/*
 * Serializable option with a single id string that stays null when the field is omitted.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class CardPaymentOrderOption(val id: String? = null)
