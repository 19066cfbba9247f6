/*
 * Groups payment tool, merchant, form, order and user info into one response.
 */
package modern.payments.crossoversdk.data.network.model.response

data class ListCardsResponse(
    val paymentToolInfo: PaymentToolInfoDto,
    val merchantInfo: MerchantInfoDto,
    val formInfo: FormInfoDto,
    val orderInfo: OrderInfoDto,
    val userInfo: UserInfoDto
)
