/*
 * Declares what the Paylib Native component needs from its host: a deep-link provider.
 */
package ru.melrano.sdakit.paylibnative.di

import androidx.annotation.Keep

import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider

/**
 * Paylib Native component Public API
 */
@Keep
public interface SbolPaylibNativeDependencies {
    public val deepLinkProvider: DeepLinkProvider
}
