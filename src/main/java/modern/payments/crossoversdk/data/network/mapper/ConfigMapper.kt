/*
 * Maps the network configuration DTO into the domain SdkConfig and decodes the Base64 service
 * fields along the way. SdkConfigDto.toModel maps the schemas through the list helpers. The schema
 * and service mappers return null for incomplete entries, and their callers drop those entries
 * with filterNotNull.
 */
package modern.payments.crossoversdk.data.network.mapper

import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import modern.payments.crossoversdk.domain.model.response.SdkConfig
import modern.payments.crossoversdk.util.extension.decodeBase64

internal fun SdkConfigDto.toModel(): SdkConfig {
    return SdkConfig(
        featuresToggle = featuresToggle?.map { SdkConfig.FeatureToggle(it.name, it.value) },
        sslPins = sslPins,
        staticStrings = staticStrings?.let {
            SdkConfig.StaticStrings(
                ordersQuestionsText = it.ordersQuestionsText,
                npmLinkText = it.npmLinkText
            )
        },
        schemas = schemas.toSchemasModelsList().filterNotNull()
    )
}

/**
 * A null list becomes empty, while null entries stay in the result for the caller to filter.
 */
internal fun List<SdkConfigDto.SchemaDto>?.toSchemasModelsList(): List<SdkConfig.Schema?> {
    return this?.map { it.toModel() } ?: emptyList()
}

internal fun List<SdkConfigDto.SchemaDto.ServiceDto>?.toServicesModelsList(): List<SdkConfig.Schema.Service?> {
    return this?.map { it.toModel() } ?: emptyList()
}

/**
 * Returns null when the DTO or its stand is null, so such a schema is dropped.
 */
internal fun SdkConfigDto.SchemaDto?.toModel(): SdkConfig.Schema? {
    return this?.let { schema ->
        schema.stand?.let { stand ->
            SdkConfig.Schema(
                stand = stand,
                service = schema.service.toServicesModelsList().filterNotNull()
            )
        }
    }
}

/**
 * The inner return null exits this whole function, so a service whose uri or appId is missing or
 * decodes to null maps to null. crashUri alone falls back to an empty string.
 */
internal fun SdkConfigDto.SchemaDto.ServiceDto?.toModel(): SdkConfig.Schema.Service? {
    return this?.let { service ->
        service.service?.let { serviceName ->
            SdkConfig.Schema.Service(
                service = serviceName,
                uri = service.uriBase64?.decodeBase64() ?: return null,
                appId = service.appIdBase64?.decodeBase64() ?: return null,
                crashUri = service.crashUriBase64?.decodeBase64().orEmpty()
            )
        }
    }
}
