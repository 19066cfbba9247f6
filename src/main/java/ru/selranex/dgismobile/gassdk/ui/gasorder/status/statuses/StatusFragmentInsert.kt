/*
 * Drives the status screen shown while the nozzle is awaited, using the same binding lifecycle as
 * the other status fragments. The binding is set in onCreateView and cleared in onDestroyView.
 * StatusBaseFragment gets its loading and cancellation views through lazy properties. After the
 * view is created, it logs an insert-show event with the order's station, column, fuel and amount.
 * The cancel button requests a cancellation confirmation from the view model and logs an
 * insert-cancel event with the same values.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.statuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusInsertFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

// Status screen shown while waiting for the fuel nozzle to be inserted
class StatusFragmentInsert : StatusBaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasStatusInsertFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resolved and cached on first read, which must come after onCreateView has set the binding.
     */
    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }

    private var _binding: SdkGasStatusInsertFragmentBinding? = null

    /**
     * Throws IllegalArgumentException whenever no view exists.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super keeps the fragment from holding on to the destroyed
        // views.
        _binding = null
    }

    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasStatusInsertCancel.setOnClickListener {
            viewModel.showCancellationConfirmation()
            // Logs the same four order fields as the show event below, so cancel and show events
            // can be matched.
            analyticStatusManager.fuelingInsertCancel(
                viewModel.orderUi.stationId,
                viewModel.orderUi.columnId,
                viewModel.orderUi.fuelId,
                viewModel.orderUi.amount.money
            )
        }
        analyticStatusManager.fuelingInsertShow(
            viewModel.orderUi.stationId,
            viewModel.orderUi.columnId,
            viewModel.orderUi.fuelId,
            viewModel.orderUi.amount.money
        )
    }

    companion object {
        fun newInstance(): StatusFragmentInsert {
            return StatusFragmentInsert()
        }
    }
}
