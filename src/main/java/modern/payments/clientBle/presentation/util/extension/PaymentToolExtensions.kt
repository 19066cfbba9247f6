/*
 * Builds a card label by filling the card-number string resource with the product name and card
 * number. A null number becomes an empty string.
 */
package modern.payments.clientBle.presentation.util.extension

import android.content.Context
import modern.payments.clientBle.R
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.util.holder.StringHolder
import modern.payments.clientBle.util.holder.getText

internal fun ListTokensModel.PaymentTool.getCardName(context: Context): String =
    StringHolder(
        R.string.client_ble_card_number_pattern,
        productName,
        cardNumber ?: "",
    ).getText(context)
