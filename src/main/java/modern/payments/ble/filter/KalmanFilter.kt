package modern.payments.ble.filter

/**
 * One-dimensional Kalman filter that smooths the RSSI readings of one terminal.
 */
internal class KalmanFilter(
    private val processNoise: Float,
    private val measurementNoise: Float,
    initialError: Float,
) {
    private var estimate: Float? = null
    private var error: Float = initialError

    fun filter(measurement: Float): Float {
        val previous = estimate ?: return measurement.also { estimate = it }
        val predictedError = error + processNoise
        val gain = predictedError / (predictedError + measurementNoise)
        val next = previous + gain * (measurement - previous)
        error = (1 - gain) * predictedError
        estimate = next
        return next
    }
}
