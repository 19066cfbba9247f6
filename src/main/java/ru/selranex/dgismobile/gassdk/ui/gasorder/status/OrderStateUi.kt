/*
 * Describes every screen state of the gas order status flow as one sealed type, so a `when` over
 * it can be exhaustive. Stateless steps are singletons. Close carries a navigation flag and Error
 * wraps an OrderStateUiError. Each animated step carries the LottieComposition it plays.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status

import com.airbnb.lottie.LottieComposition

sealed interface OrderStateUi {
    object Init : OrderStateUi

    object None : OrderStateUi

    object Completed : OrderStateUi

    object CancellationDeclined : OrderStateUi

    object CancellationConfirmation : OrderStateUi

    object CancelledFueled : OrderStateUi

    data class Close(val navigateToPrevScreen: Boolean) : OrderStateUi

    data class Error(val error: OrderStateUiError) : OrderStateUi

    /**
     * The composition arrives already parsed, so a screen rendering this state needs no further
     * loading.
     */
    data class Payment2Connect(val composition: LottieComposition) : OrderStateUi

    data class PaymentIntro(val composition: LottieComposition) : OrderStateUi

    data class Payment(val composition: LottieComposition) : OrderStateUi

    data class Connect2Insert(val composition: LottieComposition) : OrderStateUi

    data class Connect2FuelTopline(val composition: LottieComposition) : OrderStateUi

    data class Insert2Fuel(val composition: LottieComposition) : OrderStateUi

    data class Fuel(val composition: LottieComposition) : OrderStateUi

    data class ColumnConnection(val composition: LottieComposition) : OrderStateUi
}
