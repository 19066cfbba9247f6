/*
 * Opens each screen of the gas order flow. Every function builds a fragment, through its
 * newInstance factory or, for rules, its constructor, and calls show with a fixed tag. All but one
 * show on the activity's supportFragmentManager. The object keeps no state, so the calls can come
 * in any order. Each call creates a new instance, and nothing here checks whether a fragment with
 * that tag is already showing.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.FuelAmountFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.emailerror.FuelAmountEmailErrorFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.error.FuelAmountErrorFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.fulltank.FullTankFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.pricechange.OrderPriceChangedFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.topline.ToplineFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn.FuelColumnFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype.FuelGasDescriptionFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype.FuelTypeFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.help.HelpFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardCancelDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantsFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantsLimitWarning
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.promo.PromoLandingFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStatusFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.webview.WebViewFragment

object GasOrderNavigator {
    /**
     * Takes a FragmentManager instead of an activity, so the caller chooses which manager hosts
     * this dialog.
     */
    fun showCardBindingCancelWarning(fragmentManager: FragmentManager) {
        PaymentCardCancelDialogFragment
            .newInstance()
            .show(fragmentManager, "SdkGasPaymentCardCancelDialogFragment")
    }

    fun showCardLimitWarning(activity: FragmentActivity) {
        PaymentVariantsLimitWarning
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasPaymentVariantsLimitWarning")
    }

    /**
     * Uses the same tag as showFuelAmountBack. The two differ only in the argument given to
     * newInstance.
     */
    fun showFuelAmount(activity: FragmentActivity) {
        FuelAmountFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasFuelAmountFragment")
    }

    /**
     * Passes false to newInstance, where showFuelAmount relies on the factory's default. What the
     * flag changes lives in FuelAmountFragment, not here.
     */
    fun showFuelAmountBack(activity: FragmentActivity) {
        FuelAmountFragment
            .newInstance(false)
            .show(activity.supportFragmentManager, "SdkGasFuelAmountFragment")
    }

    fun showFuelAmountEmailError(activity: FragmentActivity) {
        FuelAmountEmailErrorFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasFuelAmountEmailErrorFragment")
    }

    fun showFuelAmountError(activity: FragmentActivity) {
        FuelAmountErrorFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasFuelAmountErrorFragment")
    }

    /**
     * Builds the screen from a station id alone. showFuelColumnBack instead passes a whole
     * GasStation plus false, under the same tag.
     */
    fun showFuelColumn(activity: FragmentActivity, idGasStation: String) {
        FuelColumnFragment
            .newInstance(idGasStation)
            .show(activity.supportFragmentManager, "SdkGasFuelColumnFragment")
    }

    /**
     * Needs a GasStation object already in hand, unlike the id-based entry above.
     */
    fun showFuelColumnBack(activity: FragmentActivity, gasStation: GasStation) {
        FuelColumnFragment
            .newInstance(gasStation, false)
            .show(activity.supportFragmentManager, "SdkGasFuelColumnFragment")
    }

    fun showFuelType(activity: FragmentActivity) {
        FuelTypeFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasFuelTypeFragment")
    }

    /**
     * The same pattern as showFuelAmountBack: false goes to the factory, and the tag is shared
     * with showFuelType.
     */
    fun showFuelTypeBack(activity: FragmentActivity) {
        FuelTypeFragment
            .newInstance(false)
            .show(activity.supportFragmentManager, "SdkGasFuelTypeFragment")
    }

    fun showFullTank(activity: FragmentActivity) {
        FullTankFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasFullTankFragment")
    }

    fun showGasDescription(activity: FragmentActivity) {
        FuelGasDescriptionFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasFuelGasDescriptionFragment")
    }

    fun showHelp(activity: FragmentActivity) {
        HelpFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasHelpFragment")
    }

    fun showNewPaymentCard(activity: FragmentActivity) {
        PaymentCardFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasPaymentCardFragment")
    }

    /**
     * Only opens the screen. Accepting or cancelling the new price is reported elsewhere, for
     * example through NavEvent.OrderPriceChanged.
     */
    fun showOrderPriceChanged(activity: FragmentActivity) {
        OrderPriceChangedFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasOrderPriceChangedFragment")
    }

    fun showOrderStatus(activity: FragmentActivity) {
        OrderStatusFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasOrderStatusFragment")
    }

    fun showPaymentVariants(activity: FragmentActivity) {
        PaymentVariantsFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasPaymentVariantsFragment")
    }

    /**
     * name and url go to the factory unchecked, so any validation belongs to PromoLandingFragment.
     */
    fun showPromoLanding(activity: FragmentActivity, name: String, url: String) {
        PromoLandingFragment
            .newInstance(name, url)
            .show(activity.supportFragmentManager, "SdkGasPromoLandingFragment")
    }

    /**
     * Built with the constructor rather than a factory, so this call gives the fragment no
     * arguments.
     */
    fun showRules(activity: FragmentActivity) {
        RulesFragment()
            .show(activity.supportFragmentManager, "SdkGasRulesFragment")
    }

    fun showTopline(activity: FragmentActivity) {
        ToplineFragment
            .newInstance()
            .show(activity.supportFragmentManager, "SdkGasToplineFragment")
    }

    /**
     * title is nullable and is passed through as given. Leaving it out uses the empty-string
     * default, while an explicit null reaches the factory as null.
     */
    fun showWebView(activity: FragmentActivity, link: String, title: String? = "") {
        WebViewFragment
            .newInstance(link, title)
            .show(activity.supportFragmentManager, "SdkGasWebViewFragment")
    }
}
