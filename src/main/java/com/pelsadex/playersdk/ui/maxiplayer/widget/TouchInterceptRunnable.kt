package com.pelsadex.playersdk.ui.maxiplayer.widget

/**
 * Called each time the player's pager container looks at a touch, before it decides whether to
 * take it.
 */
fun interface TouchInterceptRunnable {
    fun run()
}
