package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

/**
 * API for creating the assistant fragment.
 *
 * @see FullAssistantFragment
 */
@Keep
public interface FullAssistantFragmentFactory {

    /**
     * Creates the assistant [Fragment].
     *
     * @param params launch parameters of the fragment
     * @return [Fragment]
     */
    public fun createFragment(params: FragmentLaunchParams): Fragment
}
