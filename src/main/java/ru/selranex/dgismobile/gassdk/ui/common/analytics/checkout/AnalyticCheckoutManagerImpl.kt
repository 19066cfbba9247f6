/*
 * Turns checkout-screen actions into named analytics events and passes each one to the injected
 * AnalyticManager through sendEvent. Each override builds an event name and a parameter map keyed
 * by the shared key constants. When the caller supplies the user's BonusState, its name goes into
 * a separate loyaltyParams map instead of the main one. One private helper maps payment variants
 * to short strings, so every payment-related event reports the same values. The class keeps no
 * state besides the manager, so its methods can be called in any order.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.checkout

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.CloseType
import ru.selranex.dgismobile.gassdk.ui.common.analytics.base.AnalyticManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.CheckoutToggleState
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyBigBannerKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyBottomSheetKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyButtonKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltySmallBannerKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.ToggleLoyaltyStatus

/**
 * Top-level key for the small-banner kind, used by the paymethods events. Unlike the companion
 * keys, it is reachable without naming this class.
 */
const val LOYALTY_SMALL_BANNER_KIND = "loyalty_smallBanner_kind"

/**
 * Each method only builds maps and delegates; no filtering, batching or deduplication happens
 * here, so repeated calls send repeated events.
 */
class AnalyticCheckoutManagerImpl(
    private val analyticManager: AnalyticManager,
) : AnalyticCheckoutManager {

    /**
     * Parameter keys shared by several events. Changing a value here renames that key in every
     * event that uses it.
     */
    companion object {
        const val station_id = "station_id"
        const val column_id = "column_id"
        const val fuel_id = "fuel_id"
        /**
         * The property is price_id, but the key that is sent is "price".
         */
        const val price_id = "price"
        const val old_price = "old_price"
        const val new_price = "new_price"
        const val paymethod_kind = "paymethod_kind"
        const val user_loyalty_status = "user_loyalty_status"
        const val checkout_toggle_status = "checkout_toggle_status"
        const val toggle_loyalty_status = "toggle_loyalty_status"
        const val loyalty_bigBanner_kind = "loyalty_bigBanner_kind"
    }

    /**
     * Checks the subtype with is, so a null variant and any subtype other than these three both
     * become "unknown".
     */
    private fun paymentVariantToParam(method: PaymentVariant?): String {
        return when (method) {
            is PaymentVariant.GooglePay -> "googlepay"
            is PaymentVariant.GreenPay -> "greenpay"
            is PaymentVariant.Card -> "card"
            else -> "unknown"
        }
    }

    override fun checkoutShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double,
        paymethodKind: PaymentVariant?,
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        userLoyaltyStatus: BonusState
    ) {
        // The loyalty banner and toggle values go into the map as objects, not strings, while
        // BonusState is reduced to its name. Its parameters take the banner kind before the toggle
        // status; checkoutPayTap takes them the other way round, so positional callers must follow
        // each signature.
        analyticManager.sendEvent(
            "checkout_show",
            mapOf(
                station_id to stationId,
                column_id to columnId,
                fuel_id to fuelId,
                price_id to price,
                paymethod_kind to paymentVariantToParam(paymethodKind),
                loyalty_bigBanner_kind to loyaltyBigBannerKind,
                toggle_loyalty_status to toggleLoyaltyStatus,
            ),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * The three column-taken events take the same four arguments and build the same map, differing
     * only in the event name.
     */
    override fun checkoutColumntakenShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) {
        analyticManager.sendEvent(
            "checkout_columntaken_show",
            mapOf(
                station_id to stationId,
                column_id to columnId,
                fuel_id to fuelId,
                price_id to price
            )
        )
    }

    override fun checkoutColumntakenRetry(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) {
        analyticManager.sendEvent(
            "checkout_columntaken_retry",
            mapOf(
                station_id to stationId,
                column_id to columnId,
                fuel_id to fuelId,
                price_id to price
            )
        )
    }

    override fun checkoutColumntakenReselect(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    ) {
        analyticManager.sendEvent(
            "checkout_columntaken_reselect",
            mapOf(
                station_id to stationId,
                column_id to columnId,
                fuel_id to fuelId,
                price_id to price
            )
        )
    }

    /**
     * Only the two prices are sent, with no station or column context.
     */
    override fun checkoutPricechangeShow(oldPrice: Double, newPrice: Double) {
        analyticManager.sendEvent(
            "checkout_pricechange_show",
            mapOf(
                old_price to oldPrice,
                new_price to newPrice
            )
        )
    }

    override fun checkoutPricechangeAccept(
        oldPrice: Double,
        newPrice: Double,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        loyaltyBonusSpent: Int,
        loyaltyBonusCollected: Int
    ) {
        // The collected bonus is sent only when it is positive: 15 is sent as 15, while 0 or -3
        // becomes a null value. The spent bonus is always sent as given, including 0.
        analyticManager.sendEvent(
            "checkout_pricechange_accept",
            mapOf(
                old_price to oldPrice,
                new_price to newPrice,
                toggle_loyalty_status to toggleLoyaltyStatus,
                "loyalty_bonusSpent" to loyaltyBonusSpent,
                "loyalty_bonusCollected" to loyaltyBonusCollected.takeIf { it > 0 }
            )
        )
    }

    override fun checkoutPricechangeReject(oldPrice: Double, newPrice: Double) {
        analyticManager.sendEvent(
            "checkout_pricechange_reject",
            mapOf(
                old_price to oldPrice,
                new_price to newPrice
            )
        )
    }

    override fun checkoutPayTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double,
        paymethodKind: PaymentVariant?,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        loyaltyBonusSpent: Int,
        loyaltyBonusCollected: Int,
        userLoyaltyStatus: BonusState
    ) {
        // This is the fullest checkout payload: the checkoutShow fields plus both bonus counts,
        // with the same positive-only rule for the collected bonus as in
        // checkoutPricechangeAccept.
        analyticManager.sendEvent(
            "checkout_pay_tap",
            mapOf(
                station_id to stationId,
                column_id to columnId,
                fuel_id to fuelId,
                price_id to price,
                paymethod_kind to paymentVariantToParam(paymethodKind),
                toggle_loyalty_status to toggleLoyaltyStatus,
                loyalty_bigBanner_kind to loyaltyBigBannerKind,
                "loyalty_bonusSpent" to loyaltyBonusSpent,
                "loyalty_bonusCollected" to loyaltyBonusCollected.takeIf { it > 0 }
            ),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutLoyaltyBigBannerTap(
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_loyaltyBigBanner_tap",
            mapOf(loyalty_bigBanner_kind to loyaltyBigBannerKind),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * Only the loyalty map is passed, by name, because there is no event-specific parameter; the
     * second argument keeps its default.
     */
    override fun checkoutLoyaltyBigBannerClose(userLoyaltyStatus: BonusState) {
        analyticManager.sendEvent(
            "checkout_loyaltyBigBanner_close",
            loyaltyParams = mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * Uses the same keys and layout as checkoutPaymethodsLoyaltyDescriptionShow; only the event
     * name separates the main checkout sheet from the paymethods one.
     */
    override fun checkoutLoyaltyDescriptionShow(
        loyaltyBottomSheetKind: LoyaltyBottomSheetKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_loyaltyDescription_show",
            mapOf("loyalty_bottomSheet_kind" to loyaltyBottomSheetKind),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutLoyaltyDescriptionTap(
        loyaltyButtonKind: LoyaltyButtonKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_loyaltyDescription_tap",
            mapOf("loyalty_button_kind" to loyaltyButtonKind),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutLoyaltyDescriptionClose(userLoyaltyStatus: BonusState) {
        analyticManager.sendEvent(
            "checkout_loyaltyDescription_close",
            loyaltyParams = mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutLoyaltyConditionsTap(userLoyaltyStatus: BonusState) {
        analyticManager.sendEvent(
            "checkout_loyaltyConditions_tap",
            loyaltyParams = mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * These three email-related events carry no parameters and rely entirely on sendEvent's
     * defaults.
     */
    override fun checkoutEmailShow() {
        analyticManager.sendEvent("checkout_email_show")
    }

    override fun checkoutEmailSendCheckTap() {
        // The event name sent here is "checkout_sendCheck_tap", without the word email, and the
        // next method sends "checkout_noCheck_tap".
        analyticManager.sendEvent("checkout_sendCheck_tap")
    }

    override fun checkoutEmailNoCheckTap() {
        analyticManager.sendEvent("checkout_noCheck_tap")
    }

    /**
     * Although the parameter is non-null, a variant other than the three handled by
     * paymentVariantToParam is still sent as "unknown".
     */
    override fun checkoutPaymethodTap(paymethodKind: PaymentVariant) {
        analyticManager.sendEvent(
            "checkout_paymethod_tap",
            mapOf(paymethod_kind to paymentVariantToParam(paymethodKind))
        )
    }

    /**
     * The nullable payment variant becomes "unknown" when none is selected, so the key is always
     * present.
     */
    override fun checkoutPaymethodsTap(
        paymethodKind: PaymentVariant?,
        loyaltySmallBannerKind: LoyaltySmallBannerKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_paymethods_tap",
            mapOf(
                paymethod_kind to paymentVariantToParam(paymethodKind),
                LOYALTY_SMALL_BANNER_KIND to loyaltySmallBannerKind
            ),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutPaymethodsShow(loyaltySmallBannerKind: LoyaltySmallBannerKind) {
        analyticManager.sendEvent(
            "checkout_paymethods_show",
            mapOf(LOYALTY_SMALL_BANNER_KIND to loyaltySmallBannerKind)
        )
    }

    override fun checkoutPaymethodsClose(
        paymethodKind: PaymentVariant?,
        closeType: CloseType,
        loyaltySmallBannerKind: LoyaltySmallBannerKind,
        userLoyaltyStatus: BonusState
    ) {
        // The close reason is sent through closeType.type under an inline "close_method" key
        // rather than a shared constant.
        analyticManager.sendEvent(
            "checkout_paymethods_close",
            mapOf(
                paymethod_kind to paymentVariantToParam(paymethodKind),
                "close_method" to closeType.type,
                LOYALTY_SMALL_BANNER_KIND to loyaltySmallBannerKind
            ),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutPaymethodsLoyaltyDescriptionShow(
        loyaltyBottomSheetKind: LoyaltyBottomSheetKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_paymethods_loyaltyDescription_show",
            mapOf("loyalty_bottomSheet_kind" to loyaltyBottomSheetKind),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutPaymethodsLoyaltyDescriptionTap(
        loyaltyButtonKind: LoyaltyButtonKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_paymethods_loyaltyDescription_tap",
            mapOf("loyalty_button_kind" to loyaltyButtonKind),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    override fun checkoutPaymethodsLoyaltyDescriptionClose(userLoyaltyStatus: BonusState) {
        analyticManager.sendEvent(
            "checkout_paymethods_loyaltyDescription_close",
            loyaltyParams = mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * The small-banner kind goes in the main map and the user's loyalty state in the loyalty map,
     * matching checkoutPaymethodsTap.
     */
    override fun checkoutPaymethodsSmallBannerTap(
        loyaltySmallBannerKind: LoyaltySmallBannerKind,
        userLoyaltyStatus: BonusState
    ) {
        analyticManager.sendEvent(
            "checkout_paymethods_smallBanner_tap",
            mapOf(LOYALTY_SMALL_BANNER_KIND to loyaltySmallBannerKind),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * Sends the toggle state object itself under checkout_toggle_status. This is a different key
     * from toggle_loyalty_status, which the other events use.
     */
    override fun checkoutToggleStatusUpdate(status: CheckoutToggleState) {
        analyticManager.sendEvent(
            "checkout_toggle_status_update",
            mapOf(checkout_toggle_status to status)
        )
    }

    /**
     * Unlike checkoutBackTap, this close event carries the user's loyalty state but no station,
     * column or fuel ids.
     */
    override fun checkoutClose(
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        userLoyaltyStatus: BonusState,
    ) {
        analyticManager.sendEvent(
            "checkout_close",
            mapOf(
                loyalty_bigBanner_kind to loyaltyBigBannerKind,
                toggle_loyalty_status to toggleLoyaltyStatus
            ),
            mapOf(user_loyalty_status to userLoyaltyStatus.name)
        )
    }

    /**
     * Sends the station, column and fuel ids with the banner and toggle state, but no price or
     * loyalty-state map, so the loyaltyParams argument keeps its default.
     */
    override fun checkoutBackTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
    ) {
        analyticManager.sendEvent(
            "checkout_back_tap",
            mapOf(
                station_id to stationId,
                column_id to columnId,
                fuel_id to fuelId,
                loyalty_bigBanner_kind to loyaltyBigBannerKind,
                toggle_loyalty_status to toggleLoyaltyStatus,
            )
        )
    }
}
