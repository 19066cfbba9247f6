/*
 * Drives the fueling-in-progress status screen. It inflates its layout into a nullable binding
 * that exists only between onCreateView and onDestroyView, and passes the loading and cancellation
 * views to StatusBaseFragment through lazy properties. Once the view exists, it logs a show event
 * with the order's station, column, fuel and amount. The cancel button asks the view model for a
 * cancellation confirmation and logs a matching cancel event with the same four values.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusFuelFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

// Status screen shown while fueling is in progress
class StatusFragmentFuel : StatusBaseFragment() {

    private var _binding: SdkGasStatusFuelFragmentBinding? = null

    /**
     * Throws IllegalArgumentException if read before onCreateView has set the binding or after
     * onDestroyView has cleared it.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasStatusFuelFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The delegate reads the binding on first access and caches the view, so that first read must
     * happen while the view exists.
     */
    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super drops this fragment's reference to the destroyed view hierarchy.
        _binding = null
    }

    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click only asks for a confirmation; it does not cancel the order itself.
        binding.sdkGasStatusFuelCancel.setOnClickListener {
            viewModel.showCancellationConfirmation()
            analyticStatusManager.fuelingProgressCancel(
                viewModel.orderUi.stationId,
                viewModel.orderUi.columnId,
                viewModel.orderUi.fuelId,
                viewModel.orderUi.amount.money
            )
        }
        // Logged on each onViewCreated, so a recreated view logs the show event again.
        analyticStatusManager.fuelingProgressShow(
            viewModel.orderUi.stationId,
            viewModel.orderUi.columnId,
            viewModel.orderUi.fuelId,
            viewModel.orderUi.amount.money
        )
    }

    companion object {
        fun newInstance(): StatusFragmentFuel {
            return StatusFragmentFuel()
        }
    }
}
