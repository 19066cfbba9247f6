package ru.melrano.sdakit.core.network.domain.certificatepinning

import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntry

/**
 * Pin of the SHA-256 hash of a certificate's public key (base64).
 */
internal data class PinSha256(
    override val hostnamePattern: String,
    override val base64Hash: String
) : PinEntry
