/*
 * Serializable set of environments, each paired with a lowercase string id that find looks up.
 */
package ru.selranex.dgismobile.gassdk.core.network.config

import kotlinx.serialization.Serializable

@Serializable
enum class EnvironmentType(val id: String) {
    PROD("prod"),
    DEV("dev"),
    STAGING("staging"),
    ;

    companion object {
        /**
         * Linear, case-sensitive match on id that returns null when nothing matches, so "Prod"
         * yields null.
         */
        fun find(id: String): EnvironmentType? {
            EnvironmentType.entries.forEach {
                if (it.id == id) return it
            }

            return null
        }
    }
}
