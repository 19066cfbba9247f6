package ru.melrano.sdakit.core.network.di.domain.certificatepinning

/**
 * A key pin of the hosts that match [hostnamePattern] ("host", "*.domain" or "**.domain").
 */
public interface PinEntry {
    public val hostnamePattern: String

    public val base64Hash: String
}
