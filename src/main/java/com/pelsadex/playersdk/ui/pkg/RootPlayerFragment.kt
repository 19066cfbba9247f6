package com.pelsadex.playersdk.ui.pkg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.screens.FragmentEventListener

/**
 * Root of the SDK's player UI: a draggable container that stands collapsed (mini player) or
 * expanded (maxi player), with a stack of screens inside. close() removes it and tells the host.
 */
class RootPlayerFragment : Fragment() {
    @JvmField
    var eventListener: FragmentEventListener? = null

    /** Dialogs and sheets open over the player; back closes them first. */
    var overlayCount = 0

    val draggableContainerHelper = DraggableContainerHelper()
    val navigator = Navigator()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.zvuk_sdk_ui_root_player_fragment, container, false)

    fun setMaxi(maxi: Boolean) {
        draggableContainerHelper.state = if (maxi) DraggableContainerHelper.STATE_EXPANDED else DraggableContainerHelper.STATE_COLLAPSED
        if (navigator.screens.isEmpty()) {
            navigator.screens += if (maxi) "maxi_player" else "mini_player"
        }
    }

    /** Removes the player UI and tells the host's listener that it has closed. */
    fun close(animated: Boolean) {
        val listener = eventListener
        parentFragmentManager.beginTransaction().remove(this).commitNow()
        listener?.onFragmentClosed()
    }

    class DraggableContainerHelper {
        var state = STATE_COLLAPSED

        companion object {
            const val STATE_COLLAPSED = 1
            const val STATE_DRAGGING = 2
            const val STATE_EXPANDED = 3
        }
    }

    /** Screens opened inside the player, the first at the bottom. */
    class Navigator {
        val screens = mutableListOf<String>()

        fun popScreen(fragmentManager: FragmentManager) {
            screens.removeAt(screens.lastIndex)
            fragmentManager.popBackStack()
        }
    }
}
