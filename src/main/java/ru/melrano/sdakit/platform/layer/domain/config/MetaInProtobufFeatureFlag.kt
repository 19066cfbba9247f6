package ru.melrano.sdakit.platform.layer.domain.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Without an override, isMetaInProtobuf stays false for every implementation.
 */
interface MetaInProtobufFeatureFlag : FeatureFlag {

    /**
     * Sets to send the `meta` field as protobuf encoded String or inlined JSON (exactly as `payload` field)
     *
     * Disabled by default.
     */
    val isMetaInProtobuf: Boolean
        get() = false

}
