/*
 * Exception for payment-card polling failures; passes its optional message to SdkGasException.
 */
package ru.selranex.dgismobile.gassdk.core.errors.payment

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

data class PollPaymentCardException(override val message: String? = null) : SdkGasException(message = message)
