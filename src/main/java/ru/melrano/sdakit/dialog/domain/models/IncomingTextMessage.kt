/*
 * Holds one incoming text message with its expand policy, and its companion builds placeholder
 * instances that carry empty text.
 */
package ru.melrano.sdakit.dialog.domain.models

import androidx.annotation.Keep
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy

/**
 * Model for incoming message with policy
 */
@Keep
data class IncomingTextMessage(
    val appInfo: AppInfo?,
    val messageId: Long,
    val text: CharSequence,
    val expandPolicy: ExpandPolicy
) {

    companion object {

        /**
         * Shared instance with no app info, id 0, empty text and AUTO_EXPAND, returned by every
         * empty() call.
         */
        private val EMPTY = IncomingTextMessage(null, 0, "", ExpandPolicy.AUTO_EXPAND)

        fun empty(): IncomingTextMessage {
            return EMPTY
        }

        /**
         * Unlike empty(), keeps the given app info but uses NO_EXPAND, with id 0 and empty text.
         */
        fun createWithAppInfo(appInfo: AppInfo?) =
            IncomingTextMessage(appInfo, 0, "", ExpandPolicy.NO_EXPAND)

        fun createWithPolicy(
            appInfo: AppInfo?,
            messageId: Long,
            expandPolicy: ExpandPolicy
        ): IncomingTextMessage {
            // Only FORCE_EXPAND keeps the app info and id; every other policy yields the shared
            // empty message, so NO_EXPAND with id 7 gives id 0 and AUTO_EXPAND.
            return when (expandPolicy) {
                ExpandPolicy.FORCE_EXPAND -> IncomingTextMessage(
                    appInfo,
                    messageId,
                    "",
                    ExpandPolicy.FORCE_EXPAND
                )
                ExpandPolicy.NO_EXPAND -> empty()
                ExpandPolicy.AUTO_EXPAND -> empty()
                ExpandPolicy.PRESERVE_PANEL_STATE -> empty()
            }
        }
    }

}
