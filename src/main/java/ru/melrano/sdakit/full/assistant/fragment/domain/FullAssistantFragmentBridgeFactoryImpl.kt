package ru.melrano.sdakit.full.assistant.fragment.domain

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Keeps one bridge for the fragment last created by [FullAssistantFragmentFactoryImpl]. The bridge
 * is made on the first request once the fragment is in its activity; before that, or after the
 * fragment is gone, there is none.
 */
internal class FullAssistantFragmentBridgeFactoryImpl(
    private val createBridge: (Fragment) -> FullAssistantFragmentBridge
) : FullAssistantFragmentBridgeFactory {

    private var fragment: WeakReference<Fragment>? = null
    private var bridge: FullAssistantFragmentBridge? = null

    fun setFragment(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
        bridge = null
    }

    override fun currentBridge(): FullAssistantFragmentBridge? {
        val current = fragment?.get() ?: return null
        if (current.activity == null) return bridge
        return bridge ?: createBridge(current).also { bridge = it }
    }
}
