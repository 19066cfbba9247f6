package ru.melrano.sdakit.dialog.deeplinks.domain

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.json.JSONException
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Routes by the host's [DialogDeepLinksConfig]: a host handler registered for the scheme first,
 * then web links to the host's external URL handler, then, when the config allows it, the system
 * (an ACTION_VIEW intent).
 */
internal class RootDeepLinkRouterImpl(
    private val config: DialogDeepLinksConfig,
    loggerFactory: LoggerFactory
) : RootDeepLinkRouter {

    private val logger = loggerFactory.get("RootDeepLinkRouter")

    override fun route(context: Context, deepLink: String): Boolean {
        val uri = Uri.parse(deepLink)
        val scheme = uri.scheme?.lowercase()
        if (scheme == null) {
            logger.w { "deep link without a scheme: $deepLink" }
            return false
        }
        val handler = config.hostHandlers[scheme]
            ?: config.externalUrlHandler.takeIf { scheme == "http" || scheme == "https" }
        if (handler != null) {
            return try {
                handler.handleDeepLink(context, uri)
                true
            } catch (e: JSONException) {
                logger.e(e) { "host handler failed on $deepLink" }
                false
            }
        }
        if (!config.useFallbackHandler) {
            logger.d { "no handler for $deepLink" }
            return false
        }
        return try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        } catch (e: ActivityNotFoundException) {
            logger.w { "nothing opens $deepLink" }
            false
        }
    }
}
