/*
 * Response model for one order: id, status, merchant, item count and total amount are required,
 * while session id, time, verification code, comment and status parameters may be null.
 */
package modern.payments.crossoversdk.data.network.model.response

data class OrderDto(
    val orderId: String,
    val localSessionId: String?,
    val orderTime: String?,
    val merchantInfo: MerchantInfoDto,
    val verificationCode: String?,
    val status: String,
    val statusParams: StatusParams?,
    val totalItems: Int,
    val totalAmount: Long,
    val comment: String?,
) {
    data class MerchantInfoDto(
        val pointId: String,
        val name: String,
        val logoUrl: String,
        val address: String,
    )

    data class StatusParams(
        val code: String,
        val color: String,
    )
}
