/*
 * Supplies the Fragment used to host navigation screens.
 */
package ru.melrano.sdakit.navigation.domain

import androidx.fragment.app.Fragment

public interface HostFragmentFactory {

    public fun createHostFragment(): Fragment
}
