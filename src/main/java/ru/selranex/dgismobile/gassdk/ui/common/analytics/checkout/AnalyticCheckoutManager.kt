/*
 * Declares the analytics calls for the checkout flow. They cover showing the screen, price
 * changes, a taken column, the payment-method sheet, loyalty banners and descriptions, the email
 * receipt prompt and the final pay tap. Callers pass every value an event needs, such as station,
 * column and fuel ids, prices, bonus counts and loyalty states, as arguments. The interface itself
 * keeps no state and sets no order of calls.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.checkout

import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.CloseType
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.CheckoutToggleState
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyBigBannerKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyBottomSheetKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyButtonKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltySmallBannerKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.ToggleLoyaltyStatus

interface AnalyticCheckoutManager {
    /**
     * paymethodKind is nullable here, unlike in checkoutPaymethodTap, so this event can be
     * reported without a payment variant.
     */
    fun checkoutShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double,
        paymethodKind: PaymentVariant?,
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        userLoyaltyStatus: BonusState
    )

    /**
     * The price-change events are a set of three that share oldPrice and newPrice.
     */
    fun checkoutPricechangeShow(
        oldPrice: Double,
        newPrice: Double
    )

    /**
     * Only the accept path also carries the toggle status and the bonus spent and collected, as
     * whole-number counts.
     */
    fun checkoutPricechangeAccept(
        oldPrice: Double,
        newPrice: Double,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        loyaltyBonusSpent: Int,
        loyaltyBonusCollected: Int

    )

    fun checkoutPricechangeReject(
        oldPrice: Double,
        newPrice: Double
    )

    /**
     * The taken-column events are a set of three with the same four arguments: station, column,
     * fuel and price.
     */
    fun checkoutColumntakenShow(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    )

    fun checkoutColumntakenRetry(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    )

    fun checkoutColumntakenReselect(
        stationId: String,
        columnId: String,
        fuelId: String,
        price: Double
    )

    /**
     * Unlike the tap and close calls of the same sheet, the show call takes no user loyalty
     * status.
     */
    fun checkoutPaymethodsShow(loyaltySmallBannerKind: LoyaltySmallBannerKind)

    fun checkoutPaymethodsTap(
        paymethodKind: PaymentVariant?,
        loyaltySmallBannerKind: LoyaltySmallBannerKind,
        userLoyaltyStatus: BonusState
    )

    /**
     * closeType comes from the amount analytics package, so the sheet reuses its close kinds.
     */
    fun checkoutPaymethodsClose(
        paymethodKind: PaymentVariant?,
        closeType: CloseType,
        loyaltySmallBannerKind: LoyaltySmallBannerKind,
        userLoyaltyStatus: BonusState
    )

    /**
     * The loyalty description calls with the Paymethods prefix have the same parameters as
     * checkoutLoyaltyDescriptionShow, Tap and Close. They are separate methods, so an
     * implementation can tell which one a caller used.
     */
    fun checkoutPaymethodsLoyaltyDescriptionShow(
        loyaltyBottomSheetKind: LoyaltyBottomSheetKind,
        userLoyaltyStatus: BonusState
    )

    fun checkoutPaymethodsLoyaltyDescriptionTap(
        loyaltyButtonKind: LoyaltyButtonKind,
        userLoyaltyStatus: BonusState
    )

    fun checkoutPaymethodsLoyaltyDescriptionClose(userLoyaltyStatus: BonusState)

    fun checkoutPaymethodsSmallBannerTap(
        loyaltySmallBannerKind: LoyaltySmallBannerKind,
        userLoyaltyStatus: BonusState
    )

    fun checkoutLoyaltyConditionsTap(userLoyaltyStatus: BonusState)

    fun checkoutLoyaltyBigBannerTap(
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        userLoyaltyStatus: BonusState
    )

    fun checkoutLoyaltyBigBannerClose(userLoyaltyStatus: BonusState)

    /**
     * The back tap carries no price and no user loyalty status.
     */
    fun checkoutBackTap(
        stationId: String,
        columnId: String,
        fuelId: String,
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        toggleLoyaltyStatus: ToggleLoyaltyStatus
    )

    fun checkoutClose(
        loyaltyBigBannerKind: LoyaltyBigBannerKind,
        toggleLoyaltyStatus: ToggleLoyaltyStatus,
        userLoyaltyStatus: BonusState
    )

    fun checkoutLoyaltyDescriptionShow(
        loyaltyBottomSheetKind: LoyaltyBottomSheetKind,
        userLoyaltyStatus: BonusState
    )

    fun checkoutLoyaltyDescriptionTap(
        loyaltyButtonKind: LoyaltyButtonKind,
        userLoyaltyStatus: BonusState
    )

    fun checkoutLoyaltyDescriptionClose(userLoyaltyStatus: BonusState)

    /**
     * Here paymethodKind is non-null, unlike in the other calls that take a PaymentVariant.
     */
    fun checkoutPaymethodTap(paymethodKind: PaymentVariant)

    /**
     * The email receipt events take no arguments.
     */
    fun checkoutEmailShow()

    fun checkoutEmailSendCheckTap()

    fun checkoutEmailNoCheckTap()

    /**
     * CheckoutToggleState is a separate type from the ToggleLoyaltyStatus that the other calls
     * take.
     */
    fun checkoutToggleStatusUpdate(status: CheckoutToggleState)

    /**
     * The parameter order here differs from checkoutShow: toggleLoyaltyStatus comes before
     * loyaltyBigBannerKind. Positional calls copied from checkoutShow would therefore not compile,
     * so named arguments are the safer choice.
     */
    fun checkoutPayTap(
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
    )
}
