/*
 * Declares one factory method that returns a new Fragment to serve as the navigation host.
 */
package ru.melrano.sdakit.core.navigation.domain

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface HostFragmentFactory {

    fun createHostFragment(): Fragment
}
