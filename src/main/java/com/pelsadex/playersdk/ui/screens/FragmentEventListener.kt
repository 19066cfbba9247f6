package com.pelsadex.playersdk.ui.screens

/** Told by the SDK's root fragment when the player UI has closed. */
interface FragmentEventListener {
    fun onFragmentClosed()
}
