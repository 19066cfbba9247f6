/*
 * Builds the text for a nullable amount from the client_ble_sum string resource, filling in the
 * formatted amount and the currency symbol.
 */
package modern.payments.clientBle.presentation.util.extension

import android.content.Context
import modern.payments.clientBle.R
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.util.holder.StringHolder
import modern.payments.clientBle.util.holder.getText

/**
 * A null receiver or amount goes through orZero, and a missing currency or symbol becomes an empty
 * string.
 */
internal fun ListTokensModel.PaymentTool.AmountData?.getAmountText(context: Context): String =
    StringHolder(
        R.string.client_ble_sum,
        this?.amount.orZero().formatToStringAmount(),
        this?.currency?.iso4217ToSymbol().orEmpty()
    ).getText(context)
