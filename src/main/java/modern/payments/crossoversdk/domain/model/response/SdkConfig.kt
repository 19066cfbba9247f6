/*
 * Models the SDK configuration: optional feature toggles, SSL pin strings and static texts, plus a
 * required list of schemas, each naming a stand and its services.
 */
package modern.payments.crossoversdk.domain.model.response

data class SdkConfig(
    val featuresToggle: List<FeatureToggle>?,
    val sslPins: List<String>?,
    val staticStrings: StaticStrings?,
    val schemas: List<Schema>
) {
    /**
     * isFeatureEnabled matches name against FeatureName.value, so names must equal those keys
     * exactly.
     */
    data class FeatureToggle(
        val name: String,
        val value: Boolean
    )

    data class StaticStrings(
        val ordersQuestionsText: String?,
        val npmLinkText: String?
    )

    data class Schema(
        val stand: String,
        val service: List<Service>
    ) {
        data class Service(
            val service: String,
            val uri: String,
            val appId: String,
            val crashUri: String
        )
    }
}
