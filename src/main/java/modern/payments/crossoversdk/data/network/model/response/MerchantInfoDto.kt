/*
 * Plain data holder whose four fields are all nullable and default to null, so any may be absent.
 */
package modern.payments.crossoversdk.data.network.model.response

data class MerchantInfoDto(
    val merchantName: String? = null,

    val merchantLogoUrl: String? = null,

    val bindingIsNeeded: Boolean? = null,

    val bindingSafeText: String? = null,
)
