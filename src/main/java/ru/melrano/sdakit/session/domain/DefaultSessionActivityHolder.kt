package ru.melrano.sdakit.session.domain

import java.util.concurrent.TimeUnit

/**
 * The holder used when the host gives none: it keeps no session of its own.
 */
internal class DefaultSessionActivityHolder : SessionActivityHolder {

    override fun updateSession() = Unit

    override val config: SessionActivityHolderConfig = object : SessionActivityHolderConfig {
        override val userActivityTimeFrame: Long = 1
        override val userActivityTimeFrameUnit: TimeUnit = TimeUnit.MINUTES
        override val throttlingDelay: Long = 1
        override val throttlingDelayUnit: TimeUnit = TimeUnit.SECONDS
    }
}
