package ru.melrano.sdakit.session.di

import androidx.annotation.Keep

import ru.melrano.sdakit.session.domain.SessionActivityHolder

/**
 * To use session messages, pass the implementation of [SessionDependencies] to the SDK.
 */
@Keep
public interface SessionDependencies {

    /**
     * This property has no default, so every implementation must supply a holder.
     */
    public val sessionActivityHolder: SessionActivityHolder

    /**
     * defaultConfig() just delegates to empty(), so changing empty() changes both.
     */
    public companion object {

        /**
         * Default session dependencies, same as [empty].
         */
        @Keep
        public fun defaultConfig(): SessionDependencies = empty()

        /**
         * Empty session dependencies.
         */
        @Keep
        public fun empty(): SessionDependencies = EmptySessionDependencies()

    }
}
