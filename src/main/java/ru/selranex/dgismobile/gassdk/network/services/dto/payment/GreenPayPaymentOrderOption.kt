/*
 * Serializable payment option holding an optional link and an installed-app flag.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class GreenPayPaymentOrderOption(
    val link: String? = null,
    val isSbolInstalled: Boolean = false,
)
