package ru.tordabex.mobile.core.assistantb2c.sdk.chatsettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Assistant SDK cache mode the chat web view uses for its history. */
@Serializable
enum class CacheType { @SerialName("none") NONE, @SerialName("memory") MEMORY, @SerialName("storage") STORAGE }
