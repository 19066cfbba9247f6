/*
 * Declares one isHostNavigation2Enabled check; the companion's default() returns a private
 * implementation that always answers false.
 */
package ru.melrano.sdakit.dialog.domain

import androidx.annotation.Keep

@Keep
interface HostNavigation2Availability {

    fun isHostNavigation2Enabled(): Boolean

    companion object {
        @Keep
        fun default(): HostNavigation2Availability = EmptyHostNavigation2Availability()

        private class EmptyHostNavigation2Availability : HostNavigation2Availability {
            override fun isHostNavigation2Enabled(): Boolean = false
        }
    }
}
