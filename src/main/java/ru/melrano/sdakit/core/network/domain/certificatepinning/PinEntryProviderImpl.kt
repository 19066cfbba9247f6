/*
 * Supplies the fixed set of SHA-256 public-key pins, each pairing a hostname pattern with a Base64
 * hash, that PinningHostnameVerifierImpl reads through get() on every verify call. The verifier
 * keeps only the entries whose pattern matches the host. It then accepts the connection if any
 * peer certificate's public-key digest equals any kept hash, so several entries for one pattern
 * act as alternatives rather than as requirements.
 */
package ru.melrano.sdakit.core.network.domain.certificatepinning

import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntry
import ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntryProvider

/**
 * List of [ru.melrano.sdakit.core.network.di.domain.certificatepinning.PinEntry] for the pinned backend domains.
 */
internal class PinEntryProviderImpl : PinEntryProvider {

    /**
     * Holds 24 entries over six patterns: a pattern may repeat with different hashes, and one hash
     * may appear under several patterns. Every pattern uses the '**.' prefix, so
     * '**.service.example' matches 'service.example', 'api.service.example' and
     * 'a.b.service.example' alike. Hosts that match none of these patterns skip pinning entirely,
     * so removing a pattern turns pinning off for those hosts. Removing a hash makes hosts whose
     * certificates match only that hash fail verification.
     */
    private val pins = listOf(
        PinSha256(
            "**.service.example",
            "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="
        ),
        PinSha256(
            "**.service.example",
            "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="
        ),
        PinSha256(
            "**.service.example",
            "86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I="
        ),
        PinSha256(
            "**.service.example",
            "IQBnNBEiFuhj+8x6X8XLgh01V9Ic5/V3IRQLNFFc7v4="
        ),
        PinSha256(
            "**.service.example",
            "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="
        ),
        PinSha256(
            "**.service.example",
            "Vu4+B6PSzUSmrPZia7tPO6DJsPKYY1Uuw4xs4pcf9bk="
        ),
        PinSha256(
            "**.service.example",
            "LrLVqGD+UOnCQjaFUpgBUORdtTIaWwBeJtZ2JTpAm/U="
        ),
        PinSha256(
            "**.service.example",
            "S0mHTmqv2QhJEfy5vyPVERSnyMEliJzdC8RXduOjhAs="
        ),
        PinSha256(
            "**.service.example",
            "v5hq7yRUY+L0KLZE4Yuah8/lWCR5ETQj2c04Erdd5LA="
        ),
        PinSha256(
            "**.service.example",
            "MbrhGKaFAjJt41vKPtRFW0Ppc3D7OsvmWz1UeYPO+4Q="
        ),
        PinSha256(
            "**.service.example",
            "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
        ),
        PinSha256(
            "**.telephony.example",
            "4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="
        ),
        PinSha256(
            "**.telephony.example",
            "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
        ),
        PinSha256(
            "**.telephony.example",
            "amMeV6gb9QNx0Zf7FtJ19Wa/t2B7KpCF/1n2Js3UuSU="
        ),
        PinSha256(
            "**.vc-backend.assistant.example",
            "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="
        ),
        PinSha256(
            "**.vc-ift-balancer.assistant.example",
            "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="
        ),
        PinSha256(
            "**.vc-st-backend.assistant.example",
            "RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY="
        ),
        PinSha256(
            "**.vc-backend.assistant.example",
            "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="
        ),
        PinSha256(
            "**.vc-ift-balancer.assistant.example",
            "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="
        ),
        PinSha256(
            "**.vc-st-backend.assistant.example",
            "hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU="
        ),
        PinSha256(
            "**.vc-backend.assistant.example",
            "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
        ),
        PinSha256(
            "**.vc-ift-balancer.assistant.example",
            "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
        ),
        PinSha256(
            "**.vc-st-backend.assistant.example",
            "StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc="
        ),
        PinSha256(
            "**.prom.app.assistant.example",
            "jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0="
        )
    )

    /**
     * Returns the same list instance on each call, since the list is built once when the provider
     * is constructed; the verifier filters it again for every hostname.
     */
    override fun get(): Collection<PinEntry> {
        return pins
    }
}
