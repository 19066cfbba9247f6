package ru.selranex.dgismobile.gassdk.ui.common.analytics.amount

import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

/**
 * Analytics events of the amount screen; the comment above each method names the event it sends.
 * In the implementation, a null or unmapped payment variant or preset is sent as an empty string,
 * not omitted, so paymethod_kind and preset_kind are always present in the events that carry them.
 * Prices are sent as Double values, and preset volume may be null. Station, column and fuel ids
 * are passed as strings. Email events and price-change events carry no station data.
 * amountPaymethodTap needs a non-null variant, while amountPaymethodsTap and amountPaymethodsClose
 * accept null. Close events also report how the sheet was dismissed through CloseType.
 */
interface AnalyticAmountManager {

    // amount_back_tap
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     */
    fun amountBackTap(stationId: String, columnId: String, fuelId: String)

    // amount_columntaken_reselect
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     * @param price цена
     */
    fun amountColumntakenReselect(stationId: String, columnId: String, fuelId: String, price: Double)

    // amount_columntaken_retry
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     * @param price цена
     */
    fun amountColumntakenRetry(stationId: String, columnId: String, fuelId: String, price: Double)

    // amount_columntaken_show
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     * @param price цена
     */
    fun amountColumntakenShow(stationId: String, columnId: String, fuelId: String, price: Double)

    // amount_noCheck_tap
    fun amountEmailNoCheckTap()

    // amount_sendCheck_tap
    fun amountEmailSendCheckTap()

    // amount_email_show
    fun amountEmailShow()

    // amount_pay_tap
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     * @param price цена
     * @param variant способ оплаты [PaymentVariant]
     * @param suggestion пресет оплаты [FuelAmountSuggestion]
     * @param volume значение пресета
     */
    fun amountPayTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double,
        variant: PaymentVariant?,
        suggestion: FuelAmountSuggestion?,
        volume: Double?,
    )

    // amount_paymethod_tap
    /**
     * Событие для тапа выбора способа оплаты
     * @param paymethodKind способ оплаты
     */
    fun amountPaymethodTap(paymethodKind: PaymentVariant)

    // amount_paymethods_close
    /**
     * @param variant способ оплаты
     * @param closeType способ закрытия
     */
    fun amountPaymethodsClose(variant: PaymentVariant?, closeType: CloseType)

    // amount_paymethods_tap
    /**
     * Событие для тапа настройки способа оплаты
     * @param variant способ оплаты [PaymentVariant]
     */
    fun amountPaymethodsTap(variant: PaymentVariant?)

    // amount_preset_tap
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     * @param suggestion пресет оплаты [FuelAmountSuggestion]
     * @param volume значение пресета
     */
    fun amountPresetTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        suggestion: FuelAmountSuggestion?,
        volume: Double?,
    )

    // amount_pricechange_accept
    /**
     * @param oldPrice старая цена
     * @param newPrice новая цена
     */
    fun amountPricechangeAccept(oldPrice: Double, newPrice: Double)

    // amount_pricechange_reject
    /**
     * @param oldPrice старая цена
     * @param newPrice новая цена
     */
    fun amountPricechangeReject(oldPrice: Double, newPrice: Double)

    // amount_pricechange_show
    /**
     * @param oldPrice старая цена
     * @param newPrice новая цена
     */
    fun amountPricechangeShow(oldPrice: Double, newPrice: Double)

    // amount_show
    /**
     * @param stationId ID станции
     * @param columnId номер колонки
     * @param fuelId ID топлива
     */
    fun amountShow(stationId: String, columnId: String, fuelId: String)
}
