package ru.melrano.sdakit.dialog.deeplinks.domain

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import org.json.JSONException

/**
 * Allows to implement custom logic for handling deep links.
 */
@Keep
fun interface DeepLinkHandler {

    /**
     * This method is executed when deep link is handled.
     *
     * @param context Context
     * @param deepLink Uri that should be handled
     */
    @Throws(JSONException::class)
    fun handleDeepLink(context: Context, deepLink: Uri)
}
