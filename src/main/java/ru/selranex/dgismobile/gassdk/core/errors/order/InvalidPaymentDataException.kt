package ru.selranex.dgismobile.gassdk.core.errors.order

import ru.selranex.dgismobile.gassdk.core.errors.SdkGasException

/** Неправильные данные для оплаты */
class InvalidPaymentDataException(message: String?) : SdkGasException(message)
