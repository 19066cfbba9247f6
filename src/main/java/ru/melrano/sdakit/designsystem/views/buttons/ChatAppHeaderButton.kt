package ru.melrano.sdakit.designsystem.views.buttons

/** Represents an image button shown in the header of the chat application panel. */
data class ChatAppHeaderButton(
    /** An URI of the button's icon to show. */
    val iconUrl: String,
    /** A deeplink to be invoked when the button is clicked. */
    val deeplink: String,
    /** Is the status icon-badge enabled for this button. */
    val isIconBadgeEnabled: Boolean = false,
)
