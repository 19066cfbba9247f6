/*
 * Turns each amount-screen action into a named analytics event and passes it to the injected
 * AnalyticManager, its only collaborator. Each override builds a fresh key-value map from its
 * arguments and calls sendEvent once, and nothing is kept between calls. Payment variants and fuel
 * presets are first flattened to short strings by the two private helpers, so events carry plain
 * text instead of model objects.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.amount

import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager

class AnalyticAmountManagerImpl(private val analyticManager: AnalyticManager) :
    AnalyticAmountManager {

    /**
     * Gives GooglePay "googlepay" and SberPay "sberpay". Null or any other variant falls to the
     * empty string, so paymethod_kind is always a String and never missing.
     */
    private fun paymentVariantToParam(variant: PaymentVariant?): String =
        when (variant) {
            is PaymentVariant.GooglePay -> "googlepay"
            is PaymentVariant.SberPay -> "sberpay"
            else -> ""
        }

    /**
     * The FullTank singleton is matched by equality, and Money and Tank by type, giving
     * "fulltank", "sum" and "liters". A null suggestion yields "". The preset's amount travels
     * separately as preset_volume.
     */
    private fun presetTypeToParam(suggestion: FuelAmountSuggestion?): String =
        when (suggestion) {
            FuelAmountSuggestion.FullTank -> "fulltank"
            is FuelAmountSuggestion.Money -> "sum"
            is FuelAmountSuggestion.Tank -> "liters"
            else -> ""
        }

    /**
     * Sends only the station, column and fuel identifiers, with no price, unlike the column-taken
     * events.
     */
    override fun amountBackTap(stationId: String, columnId: String, fuelId: String) {
        analyticManager.sendEvent(
            "amount_back_tap",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
            )
        )
    }

    /**
     * The three column-taken events share one payload, the three identifiers plus the raw price
     * Double, and differ only in event name.
     */
    override fun amountColumntakenReselect(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) {
        analyticManager.sendEvent(
            "amount_columntaken_reselect",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
                Pair("price", price),
            )
        )
    }

    override fun amountColumntakenRetry(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) {
        analyticManager.sendEvent(
            "amount_columntaken_retry",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
                Pair("price", price),
            )
        )
    }

    override fun amountColumntakenShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) {
        analyticManager.sendEvent(
            "amount_columntaken_show",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
                Pair("price", price),
            )
        )
    }

    /**
     * These email events send a bare name with no parameter map. Their names drop the "email" word
     * the methods carry, so amountEmailNoCheckTap sends amount_noCheck_tap.
     */
    override fun amountEmailNoCheckTap() {
        analyticManager.sendEvent("amount_noCheck_tap")
    }

    override fun amountEmailSendCheckTap() {
        analyticManager.sendEvent("amount_sendCheck_tap")
    }

    override fun amountEmailShow() {
        analyticManager.sendEvent("amount_email_show")
    }

    override fun amountPayTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double,
        variant: PaymentVariant?,
        suggestion: FuelAmountSuggestion?,
        volume: Double?,
    ) {
        // Adds the helper labels to the identifiers and price. preset_volume is the raw nullable
        // volume, so with no preset it can be null while preset_kind is "". A Tank suggestion with
        // volume 20.0 gives "liters" and 20.0.
        analyticManager.sendEvent(
            "amount_pay_tap",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
                Pair("price", price),
                Pair("preset_kind", presetTypeToParam(suggestion)),
                Pair("preset_volume", volume),
                Pair("paymethod_kind", paymentVariantToParam(variant)),
            )
        )
    }

    /**
     * The variant is non-null here, yet one other than GooglePay or SberPay still reports an empty
     * paymethod_kind.
     */
    override fun amountPaymethodTap(paymethodKind: PaymentVariant) {
        analyticManager.sendEvent(
            "amount_paymethod_tap",
            mapOf(
                Pair("paymethod_kind", paymentVariantToParam(paymethodKind)),
            )
        )
    }

    /**
     * close_method takes CloseType.type, so the enum's lowercase strings, not its constant names,
     * reach the payload.
     */
    override fun amountPaymethodsClose(variant: PaymentVariant?, closeType: CloseType) {
        analyticManager.sendEvent(
            "amount_paymethods_close",
            mapOf(
                Pair("paymethod_kind", paymentVariantToParam(variant)),
                Pair("close_method", closeType.type),
            )
        )
    }

    override fun amountPaymethodsTap(variant: PaymentVariant?) {
        analyticManager.sendEvent(
            "amount_paymethods_tap",
            mapOf(
                Pair("paymethod_kind", paymentVariantToParam(variant)),
            )
        )
    }

    override fun amountPresetTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        suggestion: FuelAmountSuggestion?,
        volume: Double?,
    ) {
        // Carries the same preset fields as amount_pay_tap but without price or payment method.
        analyticManager.sendEvent(
            "amount_preset_tap",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
                Pair("preset_kind", presetTypeToParam(suggestion)),
                Pair("preset_volume", volume),
            )
        )
    }

    /**
     * The three price-change events carry only old_price and new_price, with no station, column or
     * fuel identifiers.
     */
    override fun amountPricechangeAccept(oldPrice: Double, newPrice: Double) {
        analyticManager.sendEvent(
            "amount_pricechange_accept",
            mapOf(
                Pair("old_price", oldPrice),
                Pair("new_price", newPrice),
            )
        )
    }

    override fun amountPricechangeReject(oldPrice: Double, newPrice: Double) {
        analyticManager.sendEvent(
            "amount_pricechange_reject",
            mapOf(
                Pair("old_price", oldPrice),
                Pair("new_price", newPrice),
            )
        )
    }

    override fun amountPricechangeShow(oldPrice: Double, newPrice: Double) {
        analyticManager.sendEvent(
            "amount_pricechange_show",
            mapOf(
                Pair("old_price", oldPrice),
                Pair("new_price", newPrice),
            )
        )
    }

    override fun amountShow(stationId: String, columnId: String, fuelId: String) {
        analyticManager.sendEvent(
            "amount_show",
            mapOf(
                Pair("station_id", stationId),
                Pair("column_id", columnId),
                Pair("fuel_id", fuelId),
            )
        )
    }

}
