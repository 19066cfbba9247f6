/*
 * Attaches to a fragment's container by view id and later detaches from that fragment.
 */
package ru.melrano.sdakit.navigation.domain

import androidx.fragment.app.Fragment

public interface NavigationHost {

    public fun attachTo(fragment: Fragment, containerViewId: Int)

    public fun detach(fragment: Fragment)
}
