package modern.payments.ble.api

/**
 * Result of a BLE SDK call: a success value or an error value.
 */
sealed class BleEither<out A, out B> {
    data class Success<out A>(val value: A) : BleEither<A, Nothing>()
    data class Failure<out B>(val value: B) : BleEither<Nothing, B>()
}
