/*
 * Supplies the API key used when the Amplitude client is initialised.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude

interface AmplitudeKeyProvider {
    val amplitudeKey: String
}
