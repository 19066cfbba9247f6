/*
 * Builds a new Uri from this one with a query parameter appended.
 */
package ru.melrano.sdakit.core.utils

import android.net.Uri

fun Uri.withQueryParam(key: String, value: String): Uri {
    return this.buildUpon().appendQueryParameter(key, value).build()
}
