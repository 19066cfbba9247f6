package ru.melrano.sdakit.session.domain

import androidx.annotation.Keep

/**
 *
 * Holder for session activity [updateSession] and specific handling.
 *
 */
@Keep
public interface SessionActivityHolder {

    public fun updateSession()

    public val config: SessionActivityHolderConfig

    public companion object {

        /**
         * Each call constructs a new DefaultSessionActivityHolder; instances are never shared
         * between callers.
         */
        public fun create(): SessionActivityHolder {
            return DefaultSessionActivityHolder()
        }
    }
}
