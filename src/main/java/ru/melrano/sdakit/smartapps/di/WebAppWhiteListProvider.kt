package ru.melrano.sdakit.smartapps.di

import androidx.annotation.Keep

/**
 * @param whiteList URLs, which should be loaded in WebView normally without launching the corresponding application
 */
@Keep
public interface WebAppWhiteListProvider {
    /**
     * This is a function, so an implementation may return a different set on each call.
     */
    public fun whiteList(): Set<String>
}
