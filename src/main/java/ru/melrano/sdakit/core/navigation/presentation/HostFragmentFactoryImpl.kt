/*
 * Supplies navigation host fragments through the HostFragmentFactory interface; one factory exists
 * per project scope, and each call returns a new NavigationHostFragment.
 */
package ru.melrano.sdakit.core.navigation.presentation

import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.navigation.domain.HostFragmentFactory

/**
 * Implementation of a [HostFragmentFactory].
 */
@ProjectScope
public class HostFragmentFactoryImpl @Inject constructor() : HostFragmentFactory {

    override fun createHostFragment(): Fragment = NavigationHostFragment.newInstance()

}
