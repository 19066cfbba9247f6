/*
 * Shows the selected fuel and pump column in a bottom sheet, reports to analytics that it was
 * shown, and on a button tap emits the done event through the view model and closes itself. The
 * view binding exists only between onCreateView and onDestroyView. setLayout switches between the
 * portrait and landscape content. All displayed data is read once, when the view is created, from
 * the view model's current order.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.topline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.statuses.AnalyticStatusManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasToplineFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class ToplineFragment : GasOrderBottomSheetDialogFragment() {

    companion object {

        const val TAG = "SdkGasToplineFragment"

        fun newInstance(): ToplineFragment {
            return ToplineFragment()
        }
    }

    /**
     * Holds the binding only while the view exists. It is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: SdkGasToplineFragmentBinding? = null

    private val viewModel: ToplineViewModel by viewModel()

    private val analyticStatusManager: AnalyticStatusManager by inject()

    /**
     * Throws if accessed outside the view's lifetime, so setLayout and the click handler must only
     * run while the view is alive.
     */
    private val binding: SdkGasToplineFragmentBinding
        get() = _binding
            ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * Exactly one block is visible. Passing false shows the portrait content, and passing true
     * shows the landscape root.
     */
    override fun setLayout(landscape: Boolean) {
        binding.sdkGasPortraitContent.isVisible = !landscape
        binding.sdkGasLandscapeContent.root.isVisible = landscape
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasToplineFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            sdkGasToplineButton.clickWithDebounce {
                // done() only launches the emit, so the dismiss that follows does not wait for the
                // event to be delivered.
                viewModel.done()
                this@ToplineFragment.dismiss()
            }
            // These labels are set once, so later changes to the order do not update them.
            sdkGasFuel.text = viewModel.fuel.name
            sdkGasColumn.text = getString(
                R.string.sdk_gas_column_name,
                viewModel.gasStationColumn.name
            )
        }
        // Runs every time the view is created, not only on the first show.
        analyticStatusManager.fuelingInsertShow(
            viewModel.orderUi.stationId,
            viewModel.orderUi.columnId,
            viewModel.orderUi.fuelId,
            viewModel.orderUi.amount.money
        )
    }
}
