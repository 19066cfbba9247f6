package ru.melrano.sdakit.smartapps.di

import androidx.annotation.Keep

/**
 * SmartApps in WebView
 *
 * To use SmartApps, pass the implementation of [SmartAppsDependencies] to the SDK.
 * For example use [MobileSmartAppsDependencies].
 *
 * [WebAppHeadersProvider] may be used to specify additional headers for WebView's requests
 */
@Keep
public interface WebAppHeadersProvider {
    /**
     * Entries are added to WebView requests; an empty map adds no headers.
     */
    public fun headers(): Map<String, String>
}
