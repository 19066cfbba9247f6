@file:JvmName("BleEitherToBluePayEitherKt")

package modern.payments.clientBle.data.util.transform

import modern.payments.ble.api.BleEither

/**
 * Обрабатывает [BleEither], вызывая необходимый переданный колбэк обработки.
 * @param onSuccess колбэк для обработки успеха.
 * @param onFailure колбэк для обработки ошибки.
 */
suspend fun <A, B> BleEither<A, B>.toCallbackResult(
    onSuccess: suspend (A) -> Unit,
    onFailure: suspend (B) -> Unit
) = when (this) {
    is BleEither.Success -> onSuccess(value)
    is BleEither.Failure -> onFailure(value)
}
