/*
 * Drives the payment-processing status screen. It inflates its layout into a binding that lives
 * from onCreateView to onDestroyView. It exposes the loading and cancellation views to
 * StatusBaseFragment lazily. Unlike the fuel and insert screens, it logs no show event. Only the
 * cancel button reports analytics: it requests a cancellation confirmation from the view model,
 * then logs an amount-cancel event with the order's station, column, fuel and amount.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusPayingFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

// Status screen shown while the payment is being processed
class StatusFragmentPaying : StatusBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasStatusPayingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Cached after the first read, so that read has to happen while the binding is non-null.
     */
    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }

    private var _binding: SdkGasStatusPayingFragmentBinding? = null

    /**
     * Any access outside the onCreateView–onDestroyView window throws IllegalArgumentException.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset after super so no reference to the destroyed view hierarchy remains.
        _binding = null
    }

    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasStatusPayingCancel.setOnClickListener {
            viewModel.showCancellationConfirmation()
            // The event name differs from the fuel and insert screens, but the arguments are the
            // same four order fields.
            analyticStatusManager.fuelingAmountCancel(
                viewModel.orderUi.stationId,
                viewModel.orderUi.columnId,
                viewModel.orderUi.fuelId,
                viewModel.orderUi.amount.money
            )
        }
    }

    companion object {
        fun newInstance(): StatusFragmentPaying {
            return StatusFragmentPaying()
        }
    }
}
