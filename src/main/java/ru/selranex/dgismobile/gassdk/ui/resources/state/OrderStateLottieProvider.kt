/*
 * Exposes seven order-state animations as ready compositions, readable only after
 * preloadCompositions has been awaited.
 */
package ru.selranex.dgismobile.gassdk.ui.resources.state

import com.airbnb.lottie.LottieComposition

interface OrderStateLottieProvider {

    val paymentInto: LottieComposition
    val payment: LottieComposition
    val pay2Connect: LottieComposition
    val connect: LottieComposition
    val connect2Insert: LottieComposition
    val insert2Fuel: LottieComposition
    val fueling: LottieComposition

    suspend fun preloadCompositions()

}
