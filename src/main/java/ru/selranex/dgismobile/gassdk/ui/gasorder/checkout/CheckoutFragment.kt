/*
 * Runs the checkout bottom sheet of the gas order flow. It shows the chosen fuel, column, receipt
 * email, price and loyalty bonus controls, and passes user actions to CheckoutViewModel.
 * onViewCreated fills the fixed fields, wires click callbacks, subscribes to view-model LiveData
 * (rules errors, payment variant, bonus state, order amount, progress) and starts collecting
 * navigation events. Every analytics call through AnalyticCheckoutManager reads the view model's
 * current bonusUiState when it fires. Leaving the screen goes through GasOrderNavigator, usually
 * followed by dismissWithDelay.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.checkout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.core.models.order.amount.GasOrderAmount
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.models.profile.BonusState
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.checkout.AnalyticCheckoutManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.CheckoutToggleState
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltyBigBannerKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.LoyaltySmallBannerKind
import ru.selranex.dgismobile.gassdk.ui.common.analytics.params.ToggleLoyaltyStatus
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasCheckoutFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.bonuses.BonusInformationParentScreen
import ru.selranex.dgismobile.gassdk.ui.gasorder.entities.BonusUiState
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesError
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayActivity
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayArgs
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.utils.toMoneyString
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.hideKeyboard
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.textChanges

class CheckoutFragment : GasOrderBottomSheetDialogFragment() {
    private val analyticCheckoutManager: AnalyticCheckoutManager by inject()
    private val checkoutViewModel by viewModel<CheckoutViewModel>()
    private var _binding: SdkGasCheckoutFragmentBinding? = null
    /**
     * Throws IllegalArgumentException if read while _binding is null, which is before onCreateView
     * has run. Every binding access below assumes the view exists.
     */
    private val binding: SdkGasCheckoutFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root view itself and the dialog
        // host attaches it.
        _binding = SdkGasCheckoutFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Exactly one of the two content containers is visible: the portrait one when isLandscape is
     * false, the landscape one otherwise.
     */
    override fun setLayout(isLandscape: Boolean) {
        binding.sdkGasPortraitContent.isVisible = !isLandscape
        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pre-fills the receipt email from the view model. Later edits reach the view model only
        // through the text-change stream passed in observeEmailInput.
        binding.sdkGasBillEmailInputField.setText(checkoutViewModel.email)

        binding.sdkGasFuelType.text = checkoutViewModel.fuel.name

        binding.sdkGasColumn.text = getString(
            R.string.sdk_gas_column_name,
            checkoutViewModel.gasStationColumn.name
        )

        // clickWithDebounce guards this button against rapid repeat taps, so a double tap does not
        // run the back navigation twice.
        binding.sdkGasBackButton.clickWithDebounce { onBackPressed() }
        binding.sdkGasPayButton.setOnClickCallback { onPayTapped() }
        // The GreenPay button and the regular pay button take the same path: one pay-tap analytics
        // event, then tryPayOrder.
        binding.sdkGreenPayButton.setButtonClickListener { onPayViewTapped(it) }
        // The payment result from the GreenPay button is passed straight to the view model as an
        // invoice.
        binding.sdkGreenPayButton.setOnPaymentResultListener { invoice ->
            checkoutViewModel.onGreenPayResult(
                invoice
            )
        }
        // Tapping the big loyalty banner logs its kind and bonus state, then opens bonus
        // information with CHECKOUT as the parent screen. The conditions link in
        // onLoyaltyConditionsTapped opens the same screen without a parent.
        binding.sdkGasLoyaltyConnectPromo.clickWithDebounce {
            analyticCheckoutManager.checkoutLoyaltyBigBannerTap(
                LoyaltyBigBannerKind.of(checkoutViewModel.bonusUiState.state),
                checkoutViewModel.bonusUiState.state
            )
            GasOrderNavigator.showBonusInformation(
                requireActivity(),
                BonusInformationParentScreen.CHECKOUT
            )
        }
        // Closing the banner goes to onConnectPromoClosed, which asks the view model to hide it
        // for good through isConnectionPromoClosed.
        binding.sdkGasLoyaltyConnectPromo.setOnCloseCallback { onConnectPromoClosed() }

        // The view model gets the live text stream of the email field and reports validation
        // results through rulesError, observed below.
        checkoutViewModel.observeEmailInput(binding.sdkGasBillEmailInputField.textChanges())

        // null clears the warning and enables both pay buttons. EMAIL_INCORRECT disables them and
        // shows the warning. EMAIL_SHORT disables them without a visible warning. Other errors
        // leave the UI unchanged. The buttons are enabled again only by a null emission.
        checkoutViewModel.rulesError.observe(viewLifecycleOwner) {
            when (it) {
                null -> showError(false)
                RulesError.EMAIL_INCORRECT -> showError(true)
                RulesError.EMAIL_SHORT -> {
                    binding.sdkGreenPayButton.isEnabled = false
                    binding.sdkGasPayButton.isEnabled = false
                }

                else -> Unit
            }
        }

        // The analytics show event is sent last and reads view-model values as they are at that
        // moment, before any LiveData emission has updated the UI.
        watchNavEvents()
        initPaymentVariants()
        initBonuses()
        observeProgressChanges()
        sendAnalyticCheckoutShowEvent()
    }

    /**
     * Shared by onDragDialogDown and onClickOutSide, so both ways of dismissing send the same
     * close event built from the current bonus state.
     */
    private fun analyticSendCloseEvent() {
        val eventName = LoyaltyBigBannerKind.of(checkoutViewModel.bonusUiState.state)
        val status = ToggleLoyaltyStatus.of(
            checkoutViewModel.bonusUiState.amount,
            checkoutViewModel.bonusUiState.isApplyDiscountError,
            checkoutViewModel.bonusUiState.state
        )
        analyticCheckoutManager.checkoutClose(
            eventName, status, checkoutViewModel.bonusUiState.state
        )
    }

    /**
     * The loyalty switch shows only when the state is AVAILABLE. The connect banner shows only
     * when the state is neither AVAILABLE nor UNKNOWN and the user has not closed it, so the two
     * are never visible together.
     */
    private fun handleBonusUiChanges(bonusUiState: BonusUiState) {
        binding.sdkGasCheckoutReminderText.setText(R.string.sdk_gas_checkout_refund_reminder_text)
        binding.sdkGasLoyaltySwitch.isVisible = bonusUiState.state == BonusState.AVAILABLE
        binding.sdkGasLoyaltySwitch.setUpBonuses(
            amount = bonusUiState.amount,
            bonusDiscount = bonusUiState.discount,
            active = bonusUiState.useBonuses,
            isApplyDiscountError = bonusUiState.isApplyDiscountError,
            isUpdating = bonusUiState.isUpdating
        )
        binding.sdkGasLoyaltyConnectPromo.isVisible =
            bonusUiState.state != BonusState.AVAILABLE
                    && bonusUiState.state != BonusState.UNKNOWN
                    && !bonusUiState.isConnectionPromoClosed
        // discountPercent is a fraction turned into a whole percent by truncation. For example,
        // 0.05 becomes 5, and 0.129 becomes 12.9 and then 12.
        binding.sdkGasLoyaltyConnectPromo.setUp(
            bonusUiState.state,
            (bonusUiState.discountPercent * 100).toInt()
        )
    }

    /**
     * The final price falls back to money when finalPrice is null. The original price prefers
     * requestedCalculatedPrice. For example, with money 1000, finalPrice 950 and no requested
     * price, the final shows 950 and the original shows 1000.
     */
    private fun handleOrderAmountChanges(amount: GasOrderAmount, bonusUiState: BonusUiState) {
        binding.apply {
            sdkGasOriginalMoney.text = getString(
                R.string.sdk_gas_checkout_money,
                (amount.requestedCalculatedPrice ?: amount.money).toMoneyString()
            )
            sdkGasFinalMoney.text = getString(
                R.string.sdk_gas_checkout_money,
                (amount.finalPrice ?: amount.money).toMoneyString()
            )
            // While bonuses are updating, the original price keeps its last visibility. Otherwise
            // it shows only when bonuses are on and a final price exists.
            if (bonusUiState.isUpdating.not()) {
                sdkGasOriginalMoney.isVisible =
                    bonusUiState.useBonuses && amount.finalPrice != null
            }
            sdkGasLiters.text =
                getString(R.string.sdk_gas_checkout_liters, amount.litres.toMoneyString())
            // The cashback amount line shows only for AVAILABLE bonuses with non-zero cashback.
            // Its text is set either way.
            sdkGasCheckoutReminderAmount.isVisible =
                bonusUiState.state == BonusState.AVAILABLE && bonusUiState.cashback != 0
            sdkGasCheckoutReminderAmount.text = getString(
                R.string.sdk_gas_checkout_refund_reminder_amount,
                bonusUiState.cashback
            )

            // newPrice may be null. The button receives both prices and the bonus flag, and
            // decides for itself how to display them.
            sdkGasPayButton.setUp(
                newPrice = amount.finalPrice,
                oldPrice = amount.money,
                bonusActive = bonusUiState.useBonuses
            )
        }
    }

    private fun initBonuses() {
        binding.apply {
            sdkGasLoyaltySwitch.setOnClickCallback { onLoyaltyConditionsTapped() }
            sdkGasLoyaltySwitch.setSwitchCallback { onBonusToggled(it) }
        }

        checkoutViewModel.bonusUiStateLiveData.observe(viewLifecycleOwner) { bonusUiState ->
            handleBonusUiChanges(bonusUiState)
        }

        // The amount handler reads bonusUiState when the amount is emitted. A bonus-state change
        // alone does not re-run it, so price visibility and the cashback line refresh only on the
        // next amount emission.
        checkoutViewModel.gasAmountLiveData.observe(viewLifecycleOwner) { gasOrderAmount ->
            handleOrderAmountChanges(gasOrderAmount, checkoutViewModel.bonusUiState)
        }
    }

    private fun onLoyaltyConditionsTapped() {
        analyticCheckoutManager.checkoutLoyaltyConditionsTap(checkoutViewModel.bonusUiState.state)
        GasOrderNavigator.showBonusInformation(requireActivity())
    }

    /**
     * When applying the discount has failed, the toggle is logged with a null state instead of the
     * switch value. The view model is updated only after logging.
     */
    private fun onBonusToggled(checked: Boolean) {
        analyticCheckoutManager.checkoutToggleStatusUpdate(
            CheckoutToggleState.of(if (checkoutViewModel.bonusUiState.isApplyDiscountError) null else checked)
        )
        checkoutViewModel.useBonusChanged(checked)
    }

    private fun initPaymentVariants() {
        // The selector shows its loading state until the first payment variant arrives.
        binding.sdkGasPaymentVariant.setLoading()
        binding.sdkGasPaymentVariant.clickWithDebounce {
            analyticCheckoutManager.checkoutPaymethodsTap(
                checkoutViewModel.paymentVariant,
                LoyaltySmallBannerKind.of(checkoutViewModel.bonusUiState.state),
                checkoutViewModel.bonusUiState.state
            )
            showPaymentVariants()
        }

        // A null variant hides the selector. GreenPay swaps the regular pay button for the
        // GreenPay button, and any other variant swaps them back.
        checkoutViewModel.currentPaymentVariantLiveData.observe(viewLifecycleOwner) { newVariant ->
            binding.sdkGasPaymentVariant.isVisible = newVariant != null
            binding.sdkGasPaymentVariant.setupType(newVariant)
            if (newVariant is PaymentVariant.GreenPay) {
                binding.sdkGasPayButton.isVisible = false
                binding.sdkGreenPayButton.isVisible = true
            } else {
                binding.sdkGreenPayButton.isVisible = false
                binding.sdkGasPayButton.isVisible = true
            }
        }
    }

    private fun observeProgressChanges() {
        // A null progress value counts as not loading.
        checkoutViewModel.progress.observe(viewLifecycleOwner) {
            showLoading(it == true)
        }
    }

    private fun onPayTapped() {
        sendAnalyticCheckoutPayTapEvent()
        checkoutViewModel.tryPayOrder()
    }

    /**
     * The tapped view is not used. This mirrors onPayTapped for the GreenPay button's listener.
     */
    private fun onPayViewTapped(view: View) {
        sendAnalyticCheckoutPayTapEvent()
        checkoutViewModel.tryPayOrder()
    }

    /**
     * The close is logged before the view model records it.
     */
    private fun onConnectPromoClosed() {
        analyticCheckoutManager.checkoutLoyaltyBigBannerClose(checkoutViewModel.bonusUiState.state)
        checkoutViewModel.closeConnectionPromo()
    }

    /**
     * The reported amount uses the same rule as the on-screen final price: finalPrice, or money
     * when finalPrice is null.
     */
    private fun sendAnalyticCheckoutPayTapEvent() {
        analyticCheckoutManager.checkoutPayTap(
            gasStationId = checkoutViewModel.gasStation.id,
            fuelColumnId = checkoutViewModel.gasStationColumn.id,
            fuelId = checkoutViewModel.fuel.id,
            amount = checkoutViewModel.gasOrderAmount.finalPrice
                ?: checkoutViewModel.gasOrderAmount.money,
            paymentVariant = checkoutViewModel.paymentVariant,
            toggleStatus = ToggleLoyaltyStatus.of(
                checkoutViewModel.bonusUiState.amount,
                checkoutViewModel.bonusUiState.isApplyDiscountError,
                checkoutViewModel.bonusUiState.state
            ),
            loyaltyEvent = LoyaltyBigBannerKind.of(checkoutViewModel.bonusUiState.state),
            loyaltyDiscount = checkoutViewModel.bonusUiState.discount,
            loyaltyRefundAmount = checkoutViewModel.bonusUiState.cashback,
            connectStatus = checkoutViewModel.bonusUiState.state
        )
    }

    /**
     * Unlike the pay-tap event, this one carries no discount or refund amount. It reports the
     * price, payment variant and loyalty status at the moment the screen is shown.
     */
    private fun sendAnalyticCheckoutShowEvent() {
        analyticCheckoutManager.checkoutShow(
            gasStationId = checkoutViewModel.gasStation.id,
            fuelColumnId = checkoutViewModel.gasStationColumn.id,
            fuelId = checkoutViewModel.fuel.id,
            amount = checkoutViewModel.gasOrderAmount.finalPrice
                ?: checkoutViewModel.gasOrderAmount.money,
            paymentVariant = checkoutViewModel.paymentVariant,
            loyaltyEvent = LoyaltyBigBannerKind.of(checkoutViewModel.bonusUiState.state),
            toggleStatus = ToggleLoyaltyStatus.of(
                checkoutViewModel.bonusUiState.amount,
                checkoutViewModel.bonusUiState.isApplyDiscountError,
                checkoutViewModel.bonusUiState.state
            ),
            connectStatus = checkoutViewModel.bonusUiState.state
        )
    }

    /**
     * Button enabled state and the email warning always change together here. Only the EMAIL_SHORT
     * case elsewhere disables the buttons without the warning.
     */
    private fun showError(show: Boolean) {
        if (show) {
            binding.sdkGreenPayButton.isEnabled = false
            binding.sdkGasPayButton.isEnabled = false
            binding.sdkGasBillEmailInputError.isVisible = true
            binding.sdkGasBillEmailInputField.showWarning()
        } else {
            binding.sdkGreenPayButton.isEnabled = true
            binding.sdkGasPayButton.isEnabled = true
            binding.sdkGasBillEmailInputError.isVisible = false
            binding.sdkGasBillEmailInputField.hideWarning()
        }
    }

    /**
     * The spinner goes to the button that matches the payment variant current at the time of the
     * emission. If the variant changes mid-load, the other button's spinner is not touched.
     */
    private fun showLoading(show: Boolean) {
        if (checkoutViewModel.paymentVariant is PaymentVariant.GreenPay) {
            binding.sdkGreenPayButton.showLoading(show)
        } else {
            binding.sdkGasPayButton.showLoading(show)
        }
    }

    private fun showPaymentVariants() {
        // The keyboard is hidden before another screen is opened over the checkout.
        hideKeyboard()
        GasOrderNavigator.showPaymentVariants(requireActivity())
    }

    /**
     * Hands the bank invoice and order ids to the GreenPay button, which runs the payment and
     * reports back through the result listener set in onViewCreated.
     */
    private fun startGreenPay(bankInvoiceId: String, orderId: String) {
        binding.sdkGreenPayButton.startPayment(bankInvoiceId, orderId)
    }

    /**
     * Collects only while the lifecycle is at least STARTED. Collection is cancelled on stop and
     * restarted on the next start.
     */
    private fun watchNavEvents(): Job {
        return lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                checkoutViewModel.navEventFlow.collect { event ->
                    when (event) {
                        is NavEvent.Topline.Show -> GasOrderNavigator.showTopline(requireActivity())

                        is NavEvent.OrderStatus.Show -> {
                            // The order status screen opens first, then the checkout sheet
                            // dismisses after a delay.
                            GasOrderNavigator.showOrderStatus(requireActivity())
                            dismissWithDelay()
                        }

                        is NavEvent.Pay.AddCard -> {
                            GasOrderNavigator.showNewPaymentCard(requireActivity())
                        }

                        is NavEvent.Pay.CardLimit -> {
                            GasOrderNavigator.showCardLimitWarning(requireActivity())
                        }

                        is NavEvent.Pay.GooglePay -> {
                            // The Google Pay screen is a separate activity, and the amount passed
                            // to it uses the same fallback as the displayed final price.
                            val intent = Intent(context, GooglePayActivity::class.java).apply {
                                // The Google Pay screen receives the final price, or the order
                                // money when there is none, through its argument bundle.
                                putExtras(
                                    GooglePayArgs(
                                        checkoutViewModel.gasOrderAmount.finalPrice
                                            ?: checkoutViewModel.gasOrderAmount.money
                                    ).toBundle()
                                )
                            }
                            startActivity(intent)
                        }

                        is NavEvent.Pay.GreenPay -> {
                            // The order status screen opens at once. Dismissal and the GreenPay
                            // payment start run only in the delayed callback, and in that order.
                            GasOrderNavigator.showOrderStatus(requireActivity())
                            dismissWithDelay {
                                dismiss()
                                startGreenPay(event.bankInvoiceId, event.orderId)
                            }
                        }

                        is NavEvent.PaymentVariant.Show -> showPaymentVariants()

                        is NavEvent.CheckOrderError.Show -> {
                            hideKeyboard()
                            GasOrderNavigator.showFuelAmountError(requireActivity())
                        }

                        is NavEvent.CheckOrderError.BackToStart -> {
                            hideKeyboard()
                            // Returns the user to column selection for the same gas station, then
                            // closes the checkout.
                            GasOrderNavigator.showFuelColumnBack(
                                requireActivity(),
                                checkoutViewModel.gasStation
                            )
                            dismissWithDelay()
                        }

                        is NavEvent.OrderPriceChanged.Show -> {
                            hideKeyboard()
                            GasOrderNavigator.showOrderPriceChanged(requireActivity())
                        }

                        is NavEvent.CheckOrderError.InvalidEmail -> {
                            hideKeyboard()
                            // Used when the order check reports an invalid email. This is separate
                            // from the field warning driven by rulesError.
                            GasOrderNavigator.showFuelAmountEmailError(requireActivity())
                        }

                        is NavEvent.GeneralGreenError.Show ->
                            GasOrderNavigator.showGeneralGreenError(requireActivity())

                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Logs the back tap with station, column, fuel and loyalty status, then returns to the fuel
     * amount screen and dismisses this sheet after a delay.
     */
    override fun onBackPressed() {
        analyticCheckoutManager.checkoutBackTap(
            checkoutViewModel.gasStation.id,
            checkoutViewModel.gasStationColumn.id,
            checkoutViewModel.fuel.id,
            LoyaltyBigBannerKind.of(checkoutViewModel.bonusUiState.state),
            ToggleLoyaltyStatus.of(
                checkoutViewModel.bonusUiState.amount,
                checkoutViewModel.bonusUiState.isApplyDiscountError,
                checkoutViewModel.bonusUiState.state
            )
        )
        GasOrderNavigator.showFuelAmount(requireActivity())
        dismissWithDelay()
    }

    /**
     * Base handling runs first and then the close event is logged, so the event goes out after the
     * dismissal has started.
     */
    override fun onDragDialogDown() {
        super.onDragDialogDown()
        analyticSendCloseEvent()
    }

    /**
     * Same order as onDragDialogDown: base handling first, then the shared close analytics.
     */
    override fun onClickOutSide() {
        super.onClickOutSide()
        analyticSendCloseEvent()
    }

    companion object {
        /**
         * TAG is a constant string identifying this fragment.
         */
        const val TAG = "CheckoutFragment"

        fun newInstance() = CheckoutFragment()
    }
}
