package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.fragment.app.Fragment

/**
 * Creates the fragment with its launch parameters as arguments, and makes it the one whose bridge
 * [FullAssistantFragmentBridgeFactoryImpl] gives.
 */
internal class FullAssistantFragmentFactoryImpl(
    private val bridgeFactory: FullAssistantFragmentBridgeFactoryImpl
) : FullAssistantFragmentFactory {

    override fun createFragment(params: FragmentLaunchParams): Fragment =
        FullAssistantFragment.newInstance(params.toBundle()).also { bridgeFactory.setFragment(it) }
}
