package ru.melrano.sdakit.dialog.domain

import androidx.annotation.Keep

/**
 * Whether the kit's second navigation is used, as the host's [HostNavigation2Availability] says.
 */
@Keep
interface Navigation2Availability {

    fun isNavigation2Enabled(): Boolean
}
