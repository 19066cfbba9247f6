package ru.melrano.sdakit.tray.data

import androidx.annotation.Keep

@Keep
public data class TrayItem(

    val id: String,
    val icon: Icon,
    val deepLink: String,
    val priority: Priority,
    val timestamp: Long,
    val showCollapsed: Boolean,
    val label: String? = null,
    val unreadMessageCount: Int? = null,
    val secondaryIcon: Icon? = null,
    val logId: String? = null
) {

    @Keep
    public sealed class Icon {
        @Keep
        public data class ResourceIcon(val resourceId: Int) : Icon()

        @Keep
        public data class ResUriIcon(val uriString: String) : Icon()

        @Keep
        public data class RemoteIcon(val url: String, val hash: String?) : Icon()

        @Keep
        public data class PlaceholderDescriptor(
            val title: String,
            val placeholderId: String
        ) : Icon()

    }

}
