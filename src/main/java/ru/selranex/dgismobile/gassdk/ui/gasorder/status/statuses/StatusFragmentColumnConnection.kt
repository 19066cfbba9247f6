/*
 * Shows the connecting-to-the-column status screen of a gas order. Its cancel button does not
 * cancel the order directly: it logs a connecting-cancel event and asks the view model to show a
 * cancellation confirmation. A TOPLINE flag, stored in the fragment arguments by newInstance,
 * decides whether the subtitle is shown. A connecting impression with the planned amount is logged
 * each time the view is created.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusColumnConnectionFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

public class StatusFragmentColumnConnection : StatusBaseFragment() {
    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }
    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }

    private var _binding: SdkGasStatusColumnConnectionFragmentBinding? = null
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasStatusColumnConnectionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("HardCodedStringLiteral")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping cancel logs the event with the planned money amount, then opens the confirmation
        // step, so logging happens even if the user later declines.
        binding.sdkGasStatusColumnCancel.setOnClickListener {
            analyticStatusManager.fuelingConnectingCancel(
                viewModel.orderUi.stationId,
                viewModel.orderUi.columnId,
                viewModel.orderUi.fuelId,
                price = viewModel.orderUi.amount.money
            )
            viewModel.showCancellationConfirmation()
        }
        // A null arguments bundle gives null, which is not equal to true, so the subtitle is
        // shown. A missing key reads as false. INVISIBLE hides the subtitle but keeps its space,
        // so the layout does not shift between the two cases.
        if (arguments?.getBoolean(TOPLINE_ARG) == true) {
            binding.sdkGasStatusColumnSubtitle.visibility = View.INVISIBLE
        } else {
            binding.sdkGasStatusColumnSubtitle.visibility = View.VISIBLE
        }

        // This runs on every view creation, so returning from the back stack logs the impression
        // again.
        analyticStatusManager.fuelingConnectingShow(
            viewModel.orderUi.stationId,
            viewModel.orderUi.columnId,
            viewModel.orderUi.fuelId,
            price = viewModel.orderUi.amount.money
        )
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    public companion object {
        private const val TOPLINE_ARG = "TOPLINE"
        /**
         * The flag goes into the arguments bundle rather than a field, so it survives when the
         * framework recreates the fragment, for example after a configuration change.
         */
        public fun newInstance(topLine: Boolean): StatusFragmentColumnConnection {
            val fragment = StatusFragmentColumnConnection()
            val bundle = Bundle()
            bundle.putBoolean(TOPLINE_ARG, topLine)
            fragment.arguments = bundle
            return fragment
        }
    }
}
