package ru.selranex.dgismobile.gassdk.core.errors.order

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

/** Неправильный email */
data class InvalidEmailException(override val message: String) : SdkGasException(message)
