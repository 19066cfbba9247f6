/*
 * Shows a bottom sheet telling the user that the rechecked fuel amount differs, with the new
 * litres and money in the subtitle and on the pay button. All values are read from the view model,
 * which reads them from the shared order state. Continue logs acceptance, calls accept and
 * dismisses. Cancel logs rejection and only dismisses, so the Cancel navigation event is left to
 * the view model's onCleared.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.pricechange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

import ru.selranex.dgismobile.gassdk.business.utils.extensions.formatDecimal
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasOrderPriceChangedFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class OrderPriceChangedFragment : GasOrderBottomSheetDialogFragment() {

    companion object {
        const val TAG = "SdkGasOrderPriceChangedFragment"

        fun newInstance(): OrderPriceChangedFragment = OrderPriceChangedFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding never outlives the
     * fragment's view.
     */
    private var _binding: SdkGasOrderPriceChangedFragmentBinding? = null

    private val viewModel: OrderPriceChangedViewModel
        by viewModel<OrderPriceChangedViewModel>()

    private val analyticAmountManager: AnalyticAmountManager
        by inject<AnalyticAmountManager>()

    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    /**
     * Throws if used outside the view lifetime, for example if setLayout runs before onCreateView
     * or after onDestroyView.
     */
    private val binding: SdkGasOrderPriceChangedFragmentBinding
        get() = requireNotNull(_binding) { "Binding isn't initialized" }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasOrderPriceChangedFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values come from checkUp.amount, the rechecked amount, while orderUi.amount is the
        // previously chosen amount, passed below as the old price.
        val litres = viewModel.checkedGasAmount.litres.formatDecimal()
        val money = viewModel.checkedGasAmount.money.formatDecimal()

        binding.sdkGasSubtitle.text =
            getString(R.string.sdk_gas_select_fuel_amount_changed_subtitle, litres, money)

        binding.sdkGasContinueButton.apply {
            text = getString(R.string.sdk_gas_pay_money, money)

            clickWithDebounce {
                analyticAmountManager.amountPricechangeAccept(
                    oldPrice = viewModel.orderUi.amount.money,
                    newPrice = viewModel.checkedGasAmount.money
                )
                // accept must run before dismiss so that isAccepted is already true when the view
                // model is cleared; otherwise onCleared would also emit Cancel.
                viewModel.accept()
                dismiss()
            }
        }

        // Does not call accept, so dismissing leaves isAccepted false and the view model's
        // onCleared emits the Cancel event.
        binding.sdkGasCancelButton.clickWithDebounce {
            analyticAmountManager.amountPricechangeReject(
                oldPrice = viewModel.orderUi.amount.money,
                newPrice = viewModel.checkedGasAmount.money
            )
            dismiss()
        }

        // Logged in onViewCreated, so it fires again each time the view is recreated, not once per
        // order.
        analyticAmountManager.amountPricechangeShow(
            oldPrice = viewModel.orderUi.amount.money,
            newPrice = viewModel.checkedGasAmount.money
        )
    }

    /**
     * Shows exactly one of the portrait and landscape containers, depending on the flag.
     */
    override fun setLayout(isLandscape: Boolean) {
        binding.sdkGasPortraitContent.isGone = isLandscape
        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
    }

}
