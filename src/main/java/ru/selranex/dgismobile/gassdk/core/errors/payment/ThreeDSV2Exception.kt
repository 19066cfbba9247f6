/*
 * SdkGasException subtype carrying an optional integer errorCode and message; both default to
 * null.
 */
package ru.selranex.dgismobile.gassdk.core.errors.payment

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

data class ThreeDSV2Exception(
    val errorCode: Int? = null,
    override val message: String? = null,
) : SdkGasException(message = message)
