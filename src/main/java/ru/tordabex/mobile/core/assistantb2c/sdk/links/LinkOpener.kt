package ru.tordabex.mobile.core.assistantb2c.sdk.links

import android.content.Context

/** Opens a link that the user taps in the chat; true when it was handled. */
interface LinkOpener {
    suspend fun openLink(context: Context, url: String): Boolean
}
