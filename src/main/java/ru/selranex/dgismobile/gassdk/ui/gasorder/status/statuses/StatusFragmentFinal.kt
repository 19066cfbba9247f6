/*
 * Shows the final screen of a gas order once fueling has ended. It reads the order and the current
 * state from the view model of the parent fragment. If the order has fact data, a summary shows
 * the money and litres actually dispensed, rounded to two places. Completed and CancelledFueled
 * states get different titles and subtitle handling. The finish button closes the flow, and a
 * completed impression compares the planned price with the actual one.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.business.utils.extensions.roundTo
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusFinalFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStateUi
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStatusViewModel

public class StatusFragmentFinal : Fragment(), GasSdkKoinComponent {
    private var _binding: SdkGasStatusFinalFragmentBinding? = null
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * The view model is taken from the parent fragment, so this screen reads the same order state
     * as the surrounding status flow. requireParentFragment throws if this fragment is not nested
     * in another fragment.
     */
    public val viewModel: OrderStatusViewModel by lazyNotThreadSafe {
        requireParentFragment().getViewModel<OrderStatusViewModel>()
    }
    private val analyticAmountManager by inject<AnalyticStatusManager>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasStatusFinalFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The summary block appears only when the order carries actual fueling data; otherwise it
        // is removed from the layout with GONE.
        if (viewModel.order?.fact != null) {
            binding.sdkGasStatusSummary.visibility = View.VISIBLE
            viewModel.order?.fact?.let {
                // The number is rounded to two decimals, but the plural form uses the integer part
                // from toInt, which truncates. So 1.9 picks the form for 1, and 0.5 picks the form
                // for 0.
                binding.sdkGasStatusFinalMoneySum.text = it.amount.roundTo(2).toString()
                binding.sdkGasStatusFinalMoneySubtitle.text =
                    resources.getQuantityString(
                        R.plurals.sdk_gas_status_final_money,
                        it.amount.toInt()
                    )
                binding.sdkGasStatusFinalLitresSum.text = it.litres.roundTo(2).toString()
                binding.sdkGasStatusFinalLitresSubtitle.text =
                    resources.getQuantityString(
                        R.plurals.sdk_gas_status_final_litres,
                        it.litres.toInt()
                    )
            }
        } else {
            binding.sdkGasStatusSummary.visibility = View.GONE
        }
        // The state is read once when the view is created, so later state changes do not update
        // these texts. For any state other than the two handled here, the title and subtitle keep
        // their layout defaults.
        with(viewModel.stateUi.value) {
            if (this is OrderStateUi.Completed) {
                binding.sdkGasStatusFinalTitle.text =
                    getString(R.string.sdk_gas_status_final_full_title)
                // A fully completed order needs no explanation, so the subtitle is hidden.
                binding.sdkGasStatusFinalSubtitle.visibility = View.GONE
            } else if (this is OrderStateUi.CancelledFueled) {
                binding.sdkGasStatusFinalTitle.text =
                    getString(R.string.sdk_gas_status_final_stop_title)
                binding.sdkGasStatusFinalSubtitle.text =
                    getString(R.string.sdk_gas_status_final_stop_subtitle)
                // The subtitle is made visible explicitly, because the layout may start with it
                // hidden.
                binding.sdkGasStatusFinalSubtitle.visibility = View.VISIBLE
            }
        }

        // close(false) runs before the tap is logged.
        binding.sdkGasStatusFinalButton.setOnClickListener {
            viewModel.close(false)
            analyticAmountManager.completedFinishTap()
        }

        // The planned price comes from orderUi and the actual price from the order's fact data.
        // The actual price is null when there is no fact, which matches the case where the summary
        // is hidden.
        analyticAmountManager.completedShow(
            viewModel.orderUi.stationId,
            viewModel.orderUi.columnId,
            viewModel.orderUi.fuelId,
            pricePlan = viewModel.orderUi.amount.money,
            priceFact = viewModel.order?.fact?.amount
        )
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    public companion object {
        /**
         * The fragment takes no arguments, because everything it shows comes from the parent's
         * view model.
         */
        public fun newInstance(): StatusFragmentFinal {
            return StatusFragmentFinal()
        }
    }
}
