package ru.melrano.sdakit.messages.domain.models.meta

import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * A running app and the state it last reported, sent to the server with the device meta.
 */
public data class AppDataModel(public val appInfo: AppInfo, public val state: String?)
