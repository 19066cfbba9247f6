/*
 * Response holding only a non-null merchant, with no other fields.
 */
package modern.payments.crossoversdk.data.network.model.response

data class PayQRResponse(
    val merchant: MerchantDto,
)
