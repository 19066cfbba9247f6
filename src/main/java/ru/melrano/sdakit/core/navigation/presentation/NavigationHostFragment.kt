/*
 * Hosts navigated screens. Once its view exists, the fragment hands itself and its container view
 * ID to the shared NavigationHost, and it detaches again when the view or the fragment is
 * destroyed.
 */
package ru.melrano.sdakit.core.navigation.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.navigation.R
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.domain.NavigationHost

/**
 * This fragment displays the fragments over a screen that are placed with a navigator.
 */
public class NavigationHostFragment :
    Fragment(R.layout.fragment_navigation_host) {

    /**
     * Looked up from the registered NavigationApi on first access, normally in onViewCreated, so
     * the lookup waits until the host is needed.
     */
    private val navigationHost: NavigationHost by lazy {
        ApiHelpers.getApi<NavigationApi>().navigationHost
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationHost.detach(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        navigationHost.detach(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationHost.attachTo(this, R.id.navigation_container)
    }

    public companion object {

        public fun newInstance(): NavigationHostFragment = NavigationHostFragment()

    }

}
