/*
 * Wraps a Clickstream client: start builds and configures it from string resources and the
 * installed version name, and the instance methods forward deeplinks, technical events and user
 * identifiers to it. The client and the disabled flag live in the companion, so every instance
 * shares them until the process ends. Each forwarding method checks the disabled flag first, then
 * sends, and catches any Throwable, so analytics failures are only logged and never reach the
 * caller.
 */
package ru.selranex.statistic.providers

import android.app.Activity
import platform.mobile.clickstream.Clickstream
import platform.mobile.clickstream.ClickstreamBuilder
import platform.mobile.clickstream.models.EventType
import platform.mobile.clickstream.models.data.ClickstreamEvent
import ru.selranex.dgismobile.R
import ru.selranex.logging.Log
import ru.selranex.qsdk.V4options

@Suppress("UNUSED")
class ClickstreamProvider private constructor(clickstream: Clickstream?) {

    /**
     * Only a non-null client replaces the shared one, so constructing with null keeps whatever
     * client is already stored.
     */
    init {
        if (clickstream != null) {
            mClickstream = clickstream
        }
    }

    fun collectDeeplink(deeplink: String?) {
        try {
            if (mIsDisabled) {
                Log.i(TAG, "collectDeeplink: Clickstream disabled, not sending deeplink")
                return
            }
            // Null and empty deeplinks are dropped without a log entry.
            if (deeplink == null || deeplink.isEmpty()) {
                return
            }
            mClickstream!!.deeplinks.collect(deeplink)
        } catch (e: Throwable) {
            Log.e(TAG, "Failed to collect deeplink: ", e)
        }
    }

    fun trackEvent(eventName: String?) {
        trackEvent(eventName, HashMap())
    }

    fun trackEvent(eventName: String?, properties: MutableMap<String, String>) {
        try {
            if (mIsDisabled) {
                Log.d(TAG, "trackEvent: Clickstream disabled, not sending event: $eventName")
                return
            }
            Log.i(TAG, "trackEvent: Clickstream $eventName")
            // A null name becomes an empty event name, and every event sent from here is marked
            // TECHNICAL.
            val event = ClickstreamEvent(eventName.orEmpty())
            event.addProperties(properties)
            event.eventType = EventType.TECHNICAL
            mClickstream!!.eventSender.send(event)
        } catch (e: Throwable) {
            Log.e(TAG, "Failed to track event $eventName: ", e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun trackEvent(eventName: String?, contentType: String?, itemName: String?) {
        // Puts the two values under the keys content_type and item_name and delegates to the map
        // overload.
        val eventProps: MutableMap<String, String?> = HashMap()
        eventProps["content_type"] = contentType
        eventProps["item_name"] = itemName
        trackEvent(eventName, eventProps as MutableMap<String, String>)
    }

    fun updateIdentifiers(
        userId: String?,
        sessionId: String?,
        deviceId: String?,
        push_id: String?
    ) {
        try {
            if (mIsDisabled) {
                Log.i(TAG, "updateIdentifiers: Clickstream disabled, not updating identifiers")
                return
            }
            // Null arguments are sent as empty strings, so all four identifiers are always
            // written, in the order user, session, device, partner.
            val uid = userId ?: ""
            val sid = sessionId ?: ""
            val dev = deviceId ?: ""
            val pid = push_id ?: ""
            mClickstream!!.params.setUserId(uid)
            mClickstream!!.params.update(sessionId = sid)
            mClickstream!!.params.update(deviceId = dev)
            mClickstream!!.identifiers.setPartnerId(pid)
        } catch (e: Throwable) {
            Log.e(TAG, "Failed to update identifiers: ", e)
        }
    }

    companion object {
        private val TAG = "Grym/ClickstreamProvider"

        /**
         * Set only by start in test mode and never reset, so once true every forwarding method
         * stays a no-op for the rest of the process.
         */
        private var mIsDisabled: Boolean = false

        @Volatile
        private var mClickstream: Clickstream? = null

        @JvmStatic
        fun start(activity: Activity): ClickstreamProvider? {
            // Launching with the --gatest option disables Clickstream for this process and returns
            // no provider.
            if (V4options.contains(activity.application, "--gatest")) {
                Log.w(TAG, "Not starting Clickstream for analytics test mode.")
                mIsDisabled = true
                return null
            }

            val key: String = activity.getString(R.string.clickstream_key)
            val url: String = activity.getString(R.string.clickstream_url)

            // Start goes on when at least one of key and url is non-empty; only both empty stops
            // it here.
            if (key.isEmpty() && url.isEmpty()) {
                Log.e(TAG, "Clickstream didn't start for analytics")
                return null
            }
            try {
                val clickstreamBuilder = ClickstreamBuilder(
                    activity.applicationContext,
                    key,
                    url,
                    ""
                )
                clickstreamBuilder.config.enabled = true
                val clickstream: Clickstream = clickstreamBuilder.build()
                val version: String = activity.packageManager.getPackageInfo(
                    activity.packageName,
                    0
                ).versionName.orEmpty()
                if (version.isNotEmpty()) {
                    // Sets the app version in the clickstream parameters
                    clickstream.params.update(appVersion = version)
                }
                return ClickstreamProvider(clickstream)
            } catch (e: Throwable) {
                // A failure while building the client or reading package info is printed here and
                // then falls through to the error log and null return below.
                e.printStackTrace()
            }
            Log.e(TAG, "Clickstream didn't start for analytics")
            return null
        }
    }
}
