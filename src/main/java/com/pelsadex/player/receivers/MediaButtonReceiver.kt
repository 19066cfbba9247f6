/*
 * Receives broadcasts and forwards only media button intents to ActionFactory.handle. The
 * companion holds a lock object, a lazily created lock and a counter, and onReceive uses none of
 * them.
 */
package com.pelsadex.player.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.pelsadex.playersdk.core.event.ActionFactory

public class MediaButtonReceiver() : BroadcastReceiver() {

    override fun onReceive(_context: Context?, _intent: Intent?) {
        // Initial sticky broadcasts and null intents are ignored entirely.
        if (!isInitialStickyBroadcast() && _intent != null) {
            _intent.toUri(0)

            val action: String? = _intent.getAction()
            // Any other action falls through without effect.
            if (Intent.ACTION_MEDIA_BUTTON == action) {
                ActionFactory.handle(_intent)
            }
        }
    }

    companion object {
        @JvmField
        val lock: Any = Any()

        @JvmField
        val mediaSessionLock: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Any() }

        @JvmField
        var pendingCount: Int = 0
    }
}
