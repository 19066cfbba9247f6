package ru.melrano.sdakit.dialog.domain.decorators

import androidx.annotation.Keep
import org.json.JSONObject
import ru.melrano.sdakit.dialog.domain.HostAdditionalParamsProvider
import ru.melrano.sdakit.dialog.domain.HostFeatureFlag

/**
 * Adds what the host gives to the payload of an outgoing message: its additional params and its
 * feature flags (under "host_feature_flags"). Keys the payload already has are kept.
 */
@Keep
class CompoundPayloadDecorator(
    private val hostAdditionalParamsProvider: HostAdditionalParamsProvider?,
    private val hostFeatureFlag: HostFeatureFlag?
) {

    fun decorate(payload: JSONObject): JSONObject {
        hostAdditionalParamsProvider?.params()?.let { params ->
            params.keys().forEach { key ->
                if (!payload.has(key)) payload.put(key, params.get(key))
            }
        }
        val flags = hostFeatureFlag?.getFeatureFlags().orEmpty()
        if (flags.isNotEmpty() && !payload.has(HOST_FEATURE_FLAGS)) {
            payload.put(HOST_FEATURE_FLAGS, JSONObject(flags))
        }
        return payload
    }

    private companion object {
        const val HOST_FEATURE_FLAGS = "host_feature_flags"
    }
}
