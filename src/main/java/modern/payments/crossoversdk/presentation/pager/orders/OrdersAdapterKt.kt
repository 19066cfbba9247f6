/*
 * Chooses the colour for an order's status text and sets the semibold SDK typeface on the order
 * row and call-for-question bindings. The colour comes from the order itself when present,
 * otherwise from a colour resource picked by matching the status text.
 */
package modern.payments.crossoversdk.presentation.pager.orders

import android.content.Context
import androidx.core.content.ContextCompat
import modern.payments.crossoversdk.R as AppResources
import modern.payments.crossoversdk.databinding.CoCallForQuestionItemBinding
import modern.payments.crossoversdk.databinding.CoMyOrderListItemBinding
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.model.ShortOrder

private const val ORDER_VIEW_TYPE = 1

private const val FOOTER_VIEW_TYPE = 2

private const val STATUS_CANCELLED_WORD_BEGINNING = "Отмен"

private val STATUS_SUCCESS_WORDS = listOf("В обработке", "В работе", "Выполнен")

internal fun ShortOrder.getStatusColor(context: Context): Int {
    // A non-null statusColor always wins. The prefix test runs before the list test, so any status
    // starting with STATUS_CANCELLED_WORD_BEGINNING gets the cancelled colour.
    return statusColor ?: ContextCompat.getColor(
        context,
        when {
            status.startsWith(STATUS_CANCELLED_WORD_BEGINNING) ->
                AppResources.color.co_order_status_cancelled
            // This is an exact, case-sensitive match against the list, not a prefix test. Any
            // other text falls back to co_logo_text.
            status in STATUS_SUCCESS_WORDS ->
                AppResources.color.co_order_status_in_progress
            else -> AppResources.color.co_logo_text
        }
    )
}
internal fun CoMyOrderListItemBinding.applyFonts() = apply {
    coMyoliLocalId.typeface = SdkTypefaceProvider.semibold
    coMyoliTime.typeface = SdkTypefaceProvider.semibold
    coMyoliStatusDelimiter.typeface = SdkTypefaceProvider.semibold
    coMyoliStatus.typeface = SdkTypefaceProvider.semibold
    coMyoliPointName.typeface = SdkTypefaceProvider.semibold
    coMyoliPointAddress.typeface = SdkTypefaceProvider.semibold
    coMyoliTotalAmount.typeface = SdkTypefaceProvider.semibold
    coMyoliReceiptCodeLabel.typeface = SdkTypefaceProvider.semibold
    coMyoliReceiptCodeValue.typeface = SdkTypefaceProvider.semibold
}

internal fun CoCallForQuestionItemBinding.applyFonts() = apply {
    coCallForQuestion.typeface = SdkTypefaceProvider.semibold
}
