/*
 * Declares the entry point that starts the gas order flow for a station from a FragmentActivity.
 * It also provides a shared set of SDK screen tag names, built once.
 */
package ru.selranex.dgismobile.gassdk.ui.route

import androidx.fragment.app.FragmentActivity

interface GasSdkRouter {
    fun startOrder(activity: FragmentActivity, idGasStation: String)

    companion object {
        // The set is built on first read and then reused. As a Set, it gives fast membership
        // checks by tag name.
        val screenTags: Set<String> by lazy {
            setOf(
                "SdkGasWebViewFragment",
                "SdkGasPromoLandingFragment",
                "SdkGasHelpFragment",
                "SdkGasFuelColumnFragment",
                "SdkGasFuelTypeFragment",
                "SdkGasFuelGasDescriptionFragment",
                "SdkGasFuelAmountFragment",
                "SdkGasFullTankFragment",
                "SdkGasFuelAmountErrorFragment",
                "SdkGasFuelAmountEmailErrorFragment",
                "SdkGasOrderPriceChangedFragment",
                "SdkGasToplineFragment",
                "SdkGasRulesFragment",
                "SdkGasPaymentVariantsFragment",
                "SdkGasPaymentVariantsLimitWarning",
                "SdkGasPaymentCardFragment",
                "SdkGasPaymentCardCancelDialogFragment",
                "SdkGasOrderStatusFragment",
                "SdkGasCancelErrorDialogFragment",
            )
        }
    }
}
