/*
 * Drives the fuel-amount step of a gas order as a bottom sheet, where the user enters money or
 * litres, picks a preset, chooses a payment method and pays. Three view models split the work:
 * amountViewModel owns the amount, the input flows and the selected suggestion; orderViewModel
 * owns paying, navigation events, input errors and progress; profileViewModel owns the current
 * payment variant. onViewCreated wires every observer once per view, and the suggestion adapters
 * must exist before the suggestion observer is registered. Navigation events and view model state
 * come back through LiveData and a flow, are turned into navigator calls and UI changes, and
 * analytics are logged on show, back, preset, pay-method and pay taps.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.selranex.dgismobile.gassdk.business.utils.extensions.decimalPart
import ru.selranex.dgismobile.gassdk.business.utils.extensions.formatDecimal
import ru.selranex.dgismobile.gassdk.business.utils.extensions.pxFromDimenRes
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.models.order.amount.FuelAmountSuggestion
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo
import ru.selranex.dgismobile.gassdk.core.order.InputError
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelAmountFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.NavEvent
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.OrderUserProfileViewModel
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayActivity
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayArgs
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.hideKeyboard
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.inputActionDoneFlow
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.keyboardListener
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.nonNullObserve
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.setTextIfNew
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.textChanges

class FuelAmountFragment : GasOrderBottomSheetDialogFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the public binding
     * getter throws IllegalArgumentException if read outside that window.
     */
    private var _binding: SdkGasFuelAmountFragmentBinding? = null
    val binding get() = requireNotNull(_binding) { "Binding isn't initialized" }
    private val amountViewModel: FuelAmountViewModel by viewModel()
    /**
     * Koin builds this view model with the single parameter false.
     */
    private val profileViewModel: OrderUserProfileViewModel by viewModel { parametersOf(false) }
    private val orderViewModel: GasOrderViewModel by viewModel()
    private val analyticAmountManager: AnalyticAmountManager by inject()

    /**
     * Both adapters are lateinit and assigned in createSuggestionAdapters; reading them before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var moneySuggestionAdapter: FuelAmountSuggestionAdapter
    private lateinit var amountSuggestionAdapter: FuelAmountSuggestionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SdkGasFuelAmountFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment does not keep a destroyed view hierarchy; any later
        // binding access fails fast instead of touching stale views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.sdkGasFuelAmountContent) {
            sdkGasFuelType.text = amountViewModel.fuel.name
            sdkGasColumn.text = getString(
                R.string.sdk_gas_column_name,
                amountViewModel.gasStationColumn.name
            )
            // Each amount emission rewrites both the money and the litres fields, so editing one
            // updates the other; the pay label shows the default text until a final price exists,
            // then the formatted price.
            amountViewModel.gasAmountLiveData.nonNullObserve(viewLifecycleOwner) { gasAmount ->
                setMoneyText(gasAmount.money)
                setLitresText(gasAmount.litres)
                if (gasAmount.finalPrice == null) {
                    sdkGasPayButton.text = getString(R.string.sdk_gas_pay_money_default)
                } else {
                    sdkGasPayButton.text =
                        getString(R.string.sdk_gas_pay_money, gasAmount.finalPrice?.formatDecimal())
                }
            }
            // The lambda reports which input holds focus: MONEY for the money field, LITRES for
            // the tank field, and null when neither does, as after the keyboard-closed listener
            // clears both focuses.
            amountViewModel.observeAmountInput(
                sdkGasMoneyInput.textChanges(),
                sdkGasTankInput.textChanges()
            ) {
                when {
                    sdkGasMoneyInput.isFocused -> GasOrderRequestType.MONEY
                    sdkGasTankInput.isFocused -> GasOrderRequestType.LITRES
                    else -> null
                }
            }
            // Passes the done-action flows of both inputs, so pressing done in either field
            // reaches the view model.
            amountViewModel.observeAmountInputDone(
                sdkGasMoneyInput.inputActionDoneFlow(),
                sdkGasTankInput.inputActionDoneFlow()
            )
        }
        // createSuggestionAdapters has to precede initSuggestionSelectedListener, whose observer
        // writes to both lateinit adapters.
        createSuggestionAdapters()
        setNavigation()
        watchNavEvents()
        initSuggestionSelectedListener()
        initInputErrorTypeListener()
        initKeyboardOpenedListener()
        observeProgressChanges()
        initPaymentVariants()

        // Logged from onViewCreated, so it fires again whenever the view is recreated, not only on
        // the first show.
        analyticAmountManager.amountShow(
            amountViewModel.orderUi.stationId,
            amountViewModel.orderUi.columnId,
            amountViewModel.orderUi.fuelId
        )
    }

    /**
     * Shared by the system back action and the back button in setNavigation; it logs, opens the
     * fuel-type step and then dismisses this sheet after a delay.
     */
    override fun onBackPressed() {
        analyticAmountManager.amountBackTap(
            amountViewModel.orderUi.stationId,
            amountViewModel.orderUi.columnId,
            amountViewModel.orderUi.fuelId
        )
        GasOrderNavigator.showFuelTypeBack(requireActivity())
        dismissWithDelay()
    }

    private fun setNavigation() {
        with(binding.sdkGasFuelAmountContent) {
            sdkGasBackButton.clickWithDebounce { onBackPressed() }
            sdkGasPayButton.clickWithDebounce {
                // Logs the money from orderViewModel, not amountViewModel, together with the
                // current payment variant, the selected suggestion and the amount derived from it.
                analyticAmountManager.amountPayTap(
                    amountViewModel.orderUi.stationId,
                    amountViewModel.orderUi.columnId,
                    amountViewModel.orderUi.fuelId,
                    orderViewModel.orderUi.amount.money,
                    profileViewModel.currentPaymentVariantLiveData.value,
                    amountViewModel.fuelSuggestionLiveData.value,
                    amountViewModel.getAmountFromSuggestion(amountViewModel.fuelSuggestionLiveData.value)
                )
                // The outcome of paying is not returned here; it arrives as a NavEvent handled in
                // watchNavEvents.
                orderViewModel.tryPayOrder()
            }
            sdkGasSetFullTank.clickWithDebounce { amountViewModel.showFullTank() }
        }
    }

    /**
     * Called from two progress sources, so whichever LiveData emitted last decides the state;
     * textScaleX 0 hides the label while keeping the button's size, and isClickable false blocks
     * taps under the spinner.
     */
    private fun showLoading(show: Boolean) {
        with(binding.sdkGasFuelAmountContent) {
            if (show) {
                sdkGasPayProgress.visibility = View.VISIBLE
                sdkGasPayButton.textScaleX = 0f
                sdkGasPayButton.isClickable = false
            } else {
                sdkGasPayProgress.visibility = View.GONE
                sdkGasPayButton.textScaleX = 1f
                sdkGasPayButton.isClickable = true
            }
        }
    }

    private fun watchNavEvents() {
        // Collects in the fragment's lifecycleScope with repeatOnLifecycle(STARTED), so collection
        // is cancelled below STARTED and restarted on each return to STARTED; events that leave
        // this step call dismissWithDelay, while overlay-style screens keep the sheet open.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                orderViewModel.navEventFlow.collect {
                    when (it) {
                        is NavEvent.PaymentVariant.Show -> {
                            showPaymentVariants()
                        }
                        is NavEvent.OrderStatus.Show -> {
                            GasOrderNavigator.showOrderStatus(requireActivity())
                            dismissWithDelay()
                        }
                        is NavEvent.Topline.Show -> {
                            GasOrderNavigator.showTopline(requireActivity())
                        }
                        is NavEvent.FullTank.Show -> {
                            // Hides the keyboard before opening screens that would otherwise
                            // appear under it.
                            hideKeyboard()
                            GasOrderNavigator.showFullTank(requireActivity())
                        }
                        is NavEvent.Pay.CardLimit -> {
                            GasOrderNavigator.showCardLimitWarning(this@FuelAmountFragment.requireActivity())
                        }
                        is NavEvent.CheckOrderError.Show -> {
                            hideKeyboard()
                            GasOrderNavigator.showFuelAmountError(requireActivity())
                        }
                        is NavEvent.OrderPriceChanged.Show -> {
                            hideKeyboard()
                            GasOrderNavigator.showOrderPriceChanged(requireActivity())
                        }
                        is NavEvent.CheckOrderError.BackToStart -> {
                            hideKeyboard()
                            GasOrderNavigator.showFuelColumnBack(requireActivity(), orderViewModel.gasStation)
                            dismissWithDelay()
                        }
                        is NavEvent.CheckOrderError.InvalidEmail -> {
                            hideKeyboard()
                            GasOrderNavigator.showFuelAmountEmailError(requireActivity())
                        }
                        is NavEvent.Pay.AddCard -> {
                            GasOrderNavigator.showNewPaymentCard(requireActivity())
                            dismissWithDelay()
                        }
                        is NavEvent.Pay.SberPay -> {
                            GasOrderNavigator.showOrderStatus(requireActivity())
                            // Unlike the other exits, the activity start happens inside the
                            // delayed callback, after this fragment dismisses itself.
                            dismissWithDelay {
                                this@FuelAmountFragment.dismiss()
                                startActivity(it.intent)
                            }
                        }
                        is NavEvent.Pay.GooglePay -> {
                            // Unlike the other payment events, this opens GooglePayActivity
                            // without dismissing the sheet, passing the final price, or the
                            // order money when there is none, taken from orderViewModel.
                            val intent = Intent(context, GooglePayActivity::class.java)
                            intent.putExtras(
                                GooglePayArgs(
                                    orderViewModel.gasOrderAmount.finalPrice
                                        ?: orderViewModel.gasOrderAmount.money
                                ).toBundle()
                            )
                            startActivity(intent)
                        }
                        is NavEvent.Rules.Show -> {
                            GasOrderNavigator.showRules(requireActivity())
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    private fun observeProgressChanges() {
        // Both progress LiveData feed the same loading state of the pay button.
        orderViewModel.progress.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        amountViewModel.progress.observe(viewLifecycleOwner) {
            showLoading(it)
        }
    }

    private fun initKeyboardOpenedListener() {
        with(binding.sdkGasFuelAmountContent) {
            // While the keyboard is open, both suggestion rows and the full-tank button are
            // hidden; on close the rows return and both inputs lose focus, so the focus lambda
            // above then yields null.
            binding.root.keyboardListener { isOpen ->
                if (isOpen) {
                    sdkGasSuggestionMoney.isGone = true
                    sdkGasSuggestionTank.isGone = true
                    sdkGasSetFullTank.isGone = true
                } else {
                    sdkGasSuggestionMoney.isVisible = true
                    sdkGasSuggestionTank.isVisible = true
                    sdkGasMoneyInput.clearFocus()
                    sdkGasTankInput.clearFocus()
                    // The full-tank button comes back only for a FullTank suggestion, matching the
                    // rule in initSuggestionSelectedListener.
                    if (amountViewModel.fuelSuggestionLiveData.value is FuelAmountSuggestion.FullTank) {
                        sdkGasSetFullTank.isVisible = true
                    }
                }
            }
        }
    }

    private fun initInputErrorTypeListener() {
        with(binding.sdkGasFuelAmountContent) {
            // Maps the input error to the subtitle: None restores the tertiary color, the default
            // text and an enabled pay button; MinValue and MaxValue show the matching warning in
            // the error color and disable paying.
            orderViewModel.inputErrorLiveData.nonNullObserve(viewLifecycleOwner) {
                when (it) {
                    is InputError.None -> {
                        sdkGasComment.setTextColor(ContextCompat.getColor(requireContext(), R.color.sdkGasLabelTertiary))
                        sdkGasComment.text = getString(R.string.sdk_gas_select_fuel_amount_subtitle)
                        sdkGasPayButton.isEnabled = true
                    }
                    is InputError.MinValue -> {
                        sdkGasComment.setTextColor(ContextCompat.getColor(requireContext(), R.color.sdkGasErrorPrimary))
                        sdkGasComment.text = getString(R.string.sdk_gas_select_fuel_amount_subtitle_warning_min)
                        sdkGasPayButton.isEnabled = false
                    }
                    is InputError.MaxValue -> {
                        sdkGasComment.setTextColor(ContextCompat.getColor(requireContext(), R.color.sdkGasErrorPrimary))
                        sdkGasComment.text = getString(R.string.sdk_gas_select_fuel_amount_subtitle_warning_max)
                        sdkGasPayButton.isEnabled = false
                    }
                }
            }
        }
    }

    private fun initSuggestionSelectedListener() {
        // Keeps the highlight in one adapter at a time: the selected type gets its position and
        // the other adapter is cleared. For example, a Money suggestion at index 2 of the money
        // list sets the money position to 2, the tank position to null, and hides the full-tank
        // button.
        amountViewModel.fuelSuggestionLiveData.observe(viewLifecycleOwner) { suggestion ->
            when (suggestion) {
                is FuelAmountSuggestion.FullTank -> {
                    // FullTank always highlights position 0 of the tank list instead of looking
                    // the item up.
                    amountSuggestionAdapter.selectedPresetPosition = 0
                    moneySuggestionAdapter.selectedPresetPosition = null
                    binding.sdkGasFuelAmountContent.sdkGasSetFullTank.isVisible = true
                }
                is FuelAmountSuggestion.Tank -> {
                    // indexOf returns -1 when the suggestion is not in the adapter's data.
                    amountSuggestionAdapter.selectedPresetPosition = amountSuggestionAdapter.data.indexOf(suggestion)
                    moneySuggestionAdapter.selectedPresetPosition = null
                    binding.sdkGasFuelAmountContent.sdkGasSetFullTank.isVisible = false
                }
                is FuelAmountSuggestion.Money -> {
                    moneySuggestionAdapter.selectedPresetPosition = moneySuggestionAdapter.data.indexOf(suggestion)
                    amountSuggestionAdapter.selectedPresetPosition = null
                    binding.sdkGasFuelAmountContent.sdkGasSetFullTank.isVisible = false
                }
                // No suggestion clears both highlights and hides the full-tank button.
                null -> {
                    moneySuggestionAdapter.selectedPresetPosition = null
                    amountSuggestionAdapter.selectedPresetPosition = null
                    binding.sdkGasFuelAmountContent.sdkGasSetFullTank.isVisible = false
                }
            }
        }
    }

    private fun setLitresText(litres: Double) {
        with(binding.sdkGasFuelAmountContent) {
            // toInt truncates toward zero, so 12.99 litres shows 12 in the input while decimalPart
            // fills the separate cents view.
            sdkGasTankInput.setTextIfNew(litres.toInt().toString())
            sdkGasTankCents.text = litres.decimalPart()
        }
    }

    private fun setMoneyText(money: Double) {
        with(binding.sdkGasFuelAmountContent) {
            // Same split as setLitresText: the whole part goes to the editable field and the
            // fraction to the cents view, so 150.5 shows 150 there.
            sdkGasMoneyInput.setTextIfNew(money.toInt().toString())
            sdkGasMoneyCents.text = money.decimalPart()
        }
    }

    private fun createSuggestionAdapters() {
        // Both adapters share the same callback: store the suggestion in the view model, then log
        // the preset tap using the gas station, column and fuel ids plus the amount derived from
        // the suggestion.
        moneySuggestionAdapter = FuelAmountSuggestionAdapter {
            amountViewModel.setSuggestion(it)
            analyticAmountManager.amountPresetTap(
                amountViewModel.gasStation.id,
                amountViewModel.gasStationColumn.id,
                amountViewModel.fuel.id,
                it,
                amountViewModel.getAmountFromSuggestion(it)
            )
        }
        amountSuggestionAdapter = FuelAmountSuggestionAdapter {
            amountViewModel.setSuggestion(it)
            analyticAmountManager.amountPresetTap(
                amountViewModel.gasStation.id,
                amountViewModel.gasStationColumn.id,
                amountViewModel.fuel.id,
                it,
                amountViewModel.getAmountFromSuggestion(it)
            )
        }
        // Each adapter is attached to its list before its data is set; the money list gets
        // SUGGESTIONS_MONEY and the tank list SUGGESTIONS_TANK.
        binding.sdkGasFuelAmountContent.sdkGasSuggestionMoney.adapter = moneySuggestionAdapter
        moneySuggestionAdapter.data = GasOrderAmountRepo.SUGGESTIONS_MONEY
        binding.sdkGasFuelAmountContent.sdkGasSuggestionTank.adapter = amountSuggestionAdapter
        amountSuggestionAdapter.data = GasOrderAmountRepo.SUGGESTIONS_TANK
    }

    private fun initPaymentVariants() {
        with(binding.sdkGasFuelAmountContent.sdkGasPaymentVariant) {
            // Starts in the loading state until the payment variant LiveData emits for the first
            // time.
            setLoading()
            clickWithDebounce {
                analyticAmountManager.amountPaymethodsTap(profileViewModel.currentPaymentVariantLiveData.value)
                showPaymentVariants()
            }
            profileViewModel.currentPaymentVariantLiveData.observe(viewLifecycleOwner) {
                // A null variant hides the row; only a Card variant gets a discount badge and its
                // own subtitle, and any other variant clears the badge and falls back to the
                // default remainder text.
                isVisible = it != null
                setupType(it)
                val (badge, subtitle) = when (it) {
                    is PaymentVariant.Card -> profileViewModel.getDiscount(it) to it.subtitle
                    else -> null to null
                }
                setBadge(badge)
                binding.sdkGasFuelAmountContent.sdkGasReturnRemainderTitle.text =
                    subtitle ?: getString(R.string.sdk_gas_return_remainder_after_fuel)
            }
        }
    }

    /**
     * Public and reached from both the payment row click and the PaymentVariant.Show event; the
     * keyboard is hidden first so the next screen is not covered.
     */
    fun showPaymentVariants() {
        hideKeyboard()
        GasOrderNavigator.showPaymentVariants(requireActivity())
    }

    /**
     * Picks the peek height by orientation and applies it to both content roots, showing only the
     * landscape content in landscape and only the portrait content otherwise.
     */
    override fun setLayout(isLandscape: Boolean) {
        val peekHeightDimen =  if (isLandscape) {
            R.dimen.sdk_gas_bottom_sheet_peek_height_landscape
        } else {
            R.dimen.sdk_gas_bottom_sheet_peek_height_portrait
        }
        val peekHeightPx = requireContext().pxFromDimenRes(peekHeightDimen)
        binding.sdkGasFuelAmountContent.root.apply {
            isGone = isLandscape
            layoutParams.height = peekHeightPx
        }
        binding.sdkGasLandscapeContent.root.apply {
            isGone = isLandscape.not()
            layoutParams.height = peekHeightPx
        }
        // The peek height is applied only when bottomSheetBehavior is non-null; otherwise only the
        // two content heights change.
        bottomSheetBehavior?.peekHeight = peekHeightPx
    }

    companion object {
        /**
         * Tag string for this fragment.
         */
        const val TAG = "SdkGasFuelAmountFragment"

        /**
         * Stores viewOrder under "view_order" in the fragment arguments, which Android keeps
         * across fragment recreation; it defaults to true.
         */
        fun newInstance(viewOrder: Boolean = true): FuelAmountFragment {
            return FuelAmountFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("view_order", viewOrder)
                }
            }
        }
    }
}
