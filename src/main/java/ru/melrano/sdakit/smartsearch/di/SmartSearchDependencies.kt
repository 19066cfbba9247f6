/*
 * Declares the dependency contract for smart search, where the source is null unless an
 * implementation overrides it. defaultConfig returns a fresh instance that keeps every default.
 */
package ru.melrano.sdakit.smartsearch.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.smartsearch.domain.SmartSearchSource

/**
 * Dependency contract for the smart search feature.
 */
@Keep
public interface  SmartSearchDependencies {
    /** [SmartSearchSource] implementation, none by default. */
    @OverrideDependency
    public val smartSearchSource: SmartSearchSource?
        get() = null

    public companion object {

        @Keep
        public fun defaultConfig(): SmartSearchDependencies {
            return DefaultSmartSearchDependencies()
        }

        /**
         * Adds no members, so it inherits the null source.
         */
        private class DefaultSmartSearchDependencies: SmartSearchDependencies

    }

}
