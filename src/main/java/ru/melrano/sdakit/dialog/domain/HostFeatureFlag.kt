package ru.melrano.sdakit.dialog.domain

import androidx.annotation.Keep

/**
 * The interface to implement in the host app to provide feature flags that can
 * control your own app functionality.
 */
@Keep
interface HostFeatureFlag {

    fun getFeatureFlags(): Map<String, Boolean>

    companion object {
        // Default for hosts with no flags of their own.
        @Keep
        fun empty(): HostFeatureFlag = EmptyHostFeatureFlag()

        private class EmptyHostFeatureFlag : HostFeatureFlag {
            // Held once per instance, so every call returns the same empty map.
            private val featureFlags: Map<String, Boolean> = emptyMap()

            override fun getFeatureFlags(): Map<String, Boolean> = featureFlags
        }
    }
}
