/*
 * Holds one search result: a title, an optional subtitle and a deeplink string.
 */
package ru.melrano.sdakit.smartsearch.domain

import androidx.annotation.Keep

@Keep
public data class SmartSearchFeature(val title: String, val subtitle: String?, val deeplink: String)
