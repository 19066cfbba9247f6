/*
 * Pairs each duration amount with its own TimeUnit, one for the user activity window and one for
 * throttling.
 */
package ru.melrano.sdakit.session.domain

import androidx.annotation.Keep

import java.util.concurrent.TimeUnit

@Keep
public interface SessionActivityHolderConfig {
    public val userActivityTimeFrame: Long
    public val userActivityTimeFrameUnit: TimeUnit

    public val throttlingDelay: Long
    public val throttlingDelayUnit: TimeUnit
}
