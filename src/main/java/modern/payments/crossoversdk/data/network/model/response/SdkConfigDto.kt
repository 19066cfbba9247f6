/*
 * Holds the SDK configuration as Gson parses it: feature toggles, SSL pin strings, static texts
 * and per-stand service schemas, each nullable so a missing key stays null.
 */
package modern.payments.crossoversdk.data.network.model.response

import com.google.gson.annotations.SerializedName

data class SdkConfigDto(
    val featuresToggle: List<FeatureToggleDto>?,
    val sslPins: List<String>?,
    val staticStrings: StaticStringsDto?,
    @SerializedName("schemas")
    val schemas: List<SchemaDto>?,
) {
    data class FeatureToggleDto(
        val name: String,
        val value: Boolean
    )
    data class SchemaDto(
        @SerializedName("stand") val stand: String?,
        @SerializedName("service") val service: List<ServiceDto>?
    ) {
        /**
         * These property names differ from the JSON keys fixed by SerializedName, so renaming them
         * keeps the mapping; unannotated fields elsewhere bind by property name instead.
         */
        data class ServiceDto(
            @SerializedName("service") val service: String?,
            @SerializedName("uri") val uriBase64: String?,
            @SerializedName("appId") val appIdBase64: String?,
            @SerializedName("crashUri") val crashUriBase64: String?
        )
    }
    data class StaticStringsDto(
        val ordersQuestionsText: String?,
        val npmLinkText: String?
    )
}
