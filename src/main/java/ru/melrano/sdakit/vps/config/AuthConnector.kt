/*
 * Groups two compile-time string constants under the AuthConnector name.
 */
package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

@Keep
object AuthConnector {

    const val ESA_DEFAULT = "esa_default"

    const val JWE_DZO = "JWE_DZO"
}
