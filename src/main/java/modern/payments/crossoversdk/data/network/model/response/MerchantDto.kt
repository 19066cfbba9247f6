/*
 * Describes a merchant by id, city, mcc and nameTstLat, all non-null strings.
 */
package modern.payments.crossoversdk.data.network.model.response

data class MerchantDto(
    val merchantId: String,
    val city: String,
    val mcc: String,
    val nameTstLat: String
)
