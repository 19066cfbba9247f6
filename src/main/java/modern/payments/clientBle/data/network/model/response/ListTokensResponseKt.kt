/*
 * Maps the token-list reply to ListTokensModel and fails fast with an exception naming any missing
 * required field. The top-level toModel hands the cached card down to every payment tool, where it
 * decides priorityCard. Each tool's token string is split into separate dot-separated tokens, and
 * the middle segment of each token is decoded into a PaymentToken.
 */
@file:JvmName("ListTokensResponseKt")

package modern.payments.clientBle.data.network.model.response

import com.google.gson.Gson
import modern.payments.clientBle.data.util.exception.NullRequiredResponseException
import modern.payments.clientBle.data.util.exception.RequiredFieldMissingException
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.PaymentToken
import modern.payments.crossoversdk.util.extension.decodeBase64

/**
 * With cashedCard null, no tool becomes priority, since a non-null financialProductId never equals
 * null.
 */
fun ListTokensResponse?.toModel(cashedCard: ListTokensModel.PaymentTool?): ListTokensModel {
    val responseNotNull = this ?: throw NullRequiredResponseException(ListTokensResponse::class.java.simpleName)
    return ListTokensModel(
        paymentTools = responseNotNull.paymentTools?.toModels(cashedCard) ?: throw RequiredFieldMissingException("paymentTools"),
        pagination = responseNotNull.pagination?.toModel() ?: throw RequiredFieldMissingException("pagination"),
    )
}

/**
 * Keeps the server's order, and one tool missing a required field aborts the whole list.
 */
private fun List<ListTokensResponse.PaymentTool>.toModels(cashedCard: ListTokensModel.PaymentTool?): List<ListTokensModel.PaymentTool> {
    return this.map {
        it.toModel(cashedCard)
    }
}

/**
 * The server's own priorityCard is not read, and cardNumber, paymentSystemType, cardLogoUrl and
 * financialProductId pass through as nullable values.
 */
private fun ListTokensResponse.PaymentTool.toModel(cashedCard: ListTokensModel.PaymentTool?): ListTokensModel.PaymentTool {
    // priorityCard is true when financialProductId is non-null and equals the cached card's.
    return ListTokensModel.PaymentTool(
        productName = this.productName ?: throw RequiredFieldMissingException("productName"),
        paymentId = this.paymentId ?: throw RequiredFieldMissingException("paymentId"),
        priorityCard = this.financialProductId != null && this.financialProductId == cashedCard?.financialProductId,
        paymentSourceType = this.paymentSourceType ?: throw RequiredFieldMissingException("paymentSourceType"),
        financialProductId = this.financialProductId,
        cardNumber = this.cardNumber,
        paymentSystemType = this.paymentSystemType,
        cardLogoUrl = this.cardLogoUrl,
        amountData = this.amountData?.toModel(),
        paymentTokens = (this.paymentTokens ?: throw RequiredFieldMissingException("paymentTokens")).toPaymentTokens(),
    )
}

private fun ListTokensResponse.PaymentTool.AmountData.toModel(): ListTokensModel.PaymentTool.AmountData {
    return ListTokensModel.PaymentTool.AmountData(
        amount = this.amount ?: throw RequiredFieldMissingException("amount"),
        currency = this.currency?: throw RequiredFieldMissingException("currency"),
    )
}

// одна строка, но по факту это - неструктурированная строка вида: "["eyJhbGciOiJhFdTg","eyJhbGciOiJhFdTg"]"
private fun String.toPaymentTokens(): List<PaymentToken> {
    // Assumes the text starts with [" and ends with "]: for ["a.b.c","d.e.f"] the trim leaves
    // a.b.c","d.e.f, which then splits into a.b.c and d.e.f.
    return this.substring(2, this.length - 2).split("\",\"").map { it.replace("\",\"", "") }.map { paymentToken ->
        val json = paymentToken.substringAfter('.', paymentToken).substringBefore('.').decodeBase64()
        // For a.b.c, substringAfter gives b.c and substringBefore gives b, which is decoded and
        // parsed, while a token without dots is decoded whole. The full original string is then
        // copied back into paymentToken.
        Gson().fromJson(json, PaymentToken::class.java).copy(paymentToken = paymentToken)
    }
}

private fun ListTokensResponse.Pagination.toModel(): ListTokensModel.Pagination {
    return ListTokensModel.Pagination(
        totalPages = this.totalPages ?: throw RequiredFieldMissingException("totalPages")
    )
}
