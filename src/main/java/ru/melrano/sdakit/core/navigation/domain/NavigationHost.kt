/*
 * Lets the navigation host embed into a Fragment's container view, given by id, detach from that
 * fragment, and be destroyed.
 */
package ru.melrano.sdakit.core.navigation.domain

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
interface NavigationHost {

    /**
     * Embeds to [fragment]
     */
    fun attachTo(fragment: Fragment, containerId: Int)

    /**
     * Detaches from [fragment].
     */
    fun detach(fragment: Fragment)

    fun destroy()
}
