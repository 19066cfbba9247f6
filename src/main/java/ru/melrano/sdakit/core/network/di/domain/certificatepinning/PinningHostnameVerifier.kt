package ru.melrano.sdakit.core.network.di.domain.certificatepinning

import javax.net.ssl.HostnameVerifier

/**
 * Hostname verifier that also checks the key pins of the host.
 */
public interface PinningHostnameVerifier : HostnameVerifier
