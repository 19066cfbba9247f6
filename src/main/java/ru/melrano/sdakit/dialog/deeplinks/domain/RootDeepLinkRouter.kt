package ru.melrano.sdakit.dialog.deeplinks.domain

import android.content.Context
import androidx.annotation.Keep

/**
 * Opens the deep links that the assistant's screens meet (tray items, buttons, server commands).
 */
@Keep
interface RootDeepLinkRouter {

    /**
     * Hands [deepLink] to the handler of its scheme; returns false when no handler took it.
     */
    fun route(context: Context, deepLink: String): Boolean
}
