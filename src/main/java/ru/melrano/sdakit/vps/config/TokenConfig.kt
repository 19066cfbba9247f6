package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep
import java.util.concurrent.TimeUnit

/**
 * Args:
 *   tokenWaitTimeout - Timeout waiting for token coming in.
 *   tokenWaitTimeoutTimeUnit - Time unit for tokenWaitTimeout
 *   tokenWaitRetryCount - Number of retries waiting for token.
 *   tokenRefreshRate - How often to refresh token
 *   tokenRefreshRateTimeUnit - Time unit for refresh rate
 */
@Keep
data class TokenConfig(
    val tokenWaitTimeout: Long = 10,
    val tokenWaitTimeoutTimeUnit: TimeUnit = TimeUnit.SECONDS,
    val tokenWaitRetryCount: Int = 3,
    val tokenRefreshRate: Long = 2,
    val tokenRefreshRateTimeUnit: TimeUnit = TimeUnit.MINUTES
)
