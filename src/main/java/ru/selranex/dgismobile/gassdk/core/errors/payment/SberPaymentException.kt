/*
 * Payment exception that keeps a nullable errorCode beside the message passed to SdkGasException.
 */
package ru.selranex.dgismobile.gassdk.core.errors.payment

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

class SberPaymentException(val errorCode: Int?, message: String?) : SdkGasException(message)
