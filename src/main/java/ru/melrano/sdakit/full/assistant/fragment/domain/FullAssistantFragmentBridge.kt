package ru.melrano.sdakit.full.assistant.fragment.domain

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleEventObserver

/**
 * What [FullAssistantFragment] hands on to the SDK: its lifecycle (as an observer), its view and
 * configuration changes.
 */
interface FullAssistantFragmentBridge : LifecycleEventObserver {

    fun onViewCreated(view: View, bundle: Bundle?, launchParams: FragmentLaunchParams)

    /** Binds the panel's views to their view model, once the view is created. */
    fun bindView()

    fun onConfigurationChanged(configuration: Configuration)

    fun onDestroyView()
}
