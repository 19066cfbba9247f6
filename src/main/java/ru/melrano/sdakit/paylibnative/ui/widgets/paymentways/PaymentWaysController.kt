package ru.melrano.sdakit.paylibnative.ui.widgets.paymentways

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.melrano.sdakit.paylibnative.ui.R
import ru.melrano.sdakit.paylibnative.ui.widgets.paymentways.adapter.PaymentWayItem
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayProvider
import ru.melrano.sdakit.paylibnative.ui.widgets.webpay.WebPayProviderImpl
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel

/**
 * The list of payment ways: the saved cards, SberPay and the web form, and which of them the
 * payment goes by. The model's selected card is chosen until the user picks another way.
 */
internal class PaymentWaysController(
    private val context: Context,
    private val model: PaymentModel,
    sberPayProvider: SberPayProvider,
    webPayProvider: WebPayProviderImpl,
    private val returnDeepLink: String,
) {

    private val selectedKey = MutableStateFlow<String?>(null)

    // The way picked last, shown as selected once the list is told of the pick.
    private var pickedKey: String? = null

    val itemsFlow: Flow<List<PaymentWayItem>> = combine(
        model.cards,
        model.selectedCard,
        sberPayProvider.getViewObjects(),
        webPayProvider.observeShown(),
        selectedKey,
    ) { cards, selectedCard, sberPay, web, key ->
        val chosen = key ?: selectedCard?.let { cardKey(it.id) }
        val items = cards.map { card ->
            PaymentWayItem(cardKey(card.id), card.info, chosen == cardKey(card.id)) {
                pickedKey = cardKey(card.id)
                model.selectCard(card.id)
            }
        }.toMutableList()
        if (sberPay != null) {
            items += PaymentWayItem(SBERPAY, context.getString(R.string.paylib_native_payment_way_sberpay), chosen == SBERPAY) {
                pickedKey = SBERPAY
                model.selectViaSberPayLink(returnDeepLink)
            }
        }
        if (web) {
            items += PaymentWayItem(WEB, context.getString(R.string.paylib_native_payment_way_web), chosen == WEB) {
                pickedKey = WEB
                model.selectViaWebPaymentLink()
            }
        }
        items
    }

    /**
     * true when the list holds one way only.
     */
    val decorationFlow: Flow<Boolean> = itemsFlow.map { it.size == 1 }.distinctUntilChanged()

    val isSberPaySelected: Boolean
        get() = selectedKey.value == SBERPAY

    fun onItemSelected() {
        selectedKey.value = pickedKey
    }

    private fun cardKey(cardId: String) = "card:$cardId"

    private companion object {
        const val SBERPAY = "sberpay"
        const val WEB = "web"
    }
}
