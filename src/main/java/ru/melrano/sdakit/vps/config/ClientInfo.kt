package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

/**
 * A class that holds metadata provided from the client.
 *
 * @property platformType is a type of client platform, e.g. `ANDROID`
 * @property platformVersion is a version of client platform, e.g. Android API 23
 * @property surface is a type of Assistant device, which may have a different user interface,
 *      such as `App` or `Panel`.
 * @property surfaceVersion is a version of Assistant device, e.g. App 2.0.0
 * @property deviceManufacturer is a manufacturer of a client, e.g. `Samsung`
 * @property deviceModel is a model of client's hardware, e.g. `Samsung Galaxy Note 10`
 * @property packageName is an identifier of client's application
 * @property tenant is additional information from the client app
 *
 * @see ru.melrano.sdakit.vps.config.ClientInfoFactory which creates [ClientInfo] object based
 * on [android.os.Build].
 */
@Keep
data class ClientInfo(
    val platformType: String,
    val platformVersion: String,
    val surface: String,
    val surfaceVersion: String,
    val deviceManufacturer: String,
    val deviceModel: String,
    val packageName: String,
    val tenant: String
) {

    /**
     * An empty companion lets other code add extension functions callable as ClientInfo.name(...).
     * It has no members of its own. As a data class, two instances with the same eight strings are
     * equal.
     */
    companion object
}
