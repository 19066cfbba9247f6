/*
 * Models how tokens are supplied, either as a single provider or as a main and legacy provider
 * pair, each with its own token config.
 */
package ru.melrano.sdakit.vps.config

import androidx.annotation.Keep

@Keep
sealed class VpsTokenMode {

    @Keep
    data class SingleTokenProvider(
        val tokenProvider: VPSTokenProvider,
        val tokenConfig: TokenConfig = TokenConfig(),
    ) : VpsTokenMode()

    /**
     * The defaulted tokenConfig comes first, so a caller who leaves it out must pass the remaining
     * arguments by name.
     */
    @Keep
    data class EsaAndEribTokenProviders(
        val tokenConfig: TokenConfig = TokenConfig(),
        val tokenProvider: VPSTokenProvider,
        val legacyTokenConfig: TokenConfig,
        val legacyTokenProvider: VPSTokenProvider,
    ) : VpsTokenMode()
}
