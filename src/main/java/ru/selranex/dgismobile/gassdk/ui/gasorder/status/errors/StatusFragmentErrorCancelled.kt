/*
 * Shows the screen for a rejected order. On view creation it reports a rejected-order show event
 * to AnalyticErrorManager, passing the station, column, fuel and planned price from the shared
 * OrderStatusViewModel. Its one button reports a close tap and then asks that view model to close.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusErrorCancelledFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStatusViewModel

class StatusFragmentErrorCancelled : Fragment(), GasSdkKoinComponent {

    // Shared with the parent status fragment
    val viewModel: OrderStatusViewModel by lazyNotThreadSafe {
        // requireParentFragment throws if there is no parent fragment, so this screen must be
        // added as a child of the fragment that owns the status view model.
        requireParentFragment().getViewModel()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var _binding: SdkGasStatusErrorCancelledFragmentBinding? = null

    /**
     * Fails loudly instead of returning null when it is read outside the view lifecycle.
     */
    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    private val analyticErrorManager: AnalyticErrorManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasStatusErrorCancelledFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasErrorConnectionCancel.setOnClickListener {
            analyticErrorManager.orderRejectedCloseTap()
            // The exit buttons on the other error screens make the same close(true) call.
            viewModel.close(true)
        }
        // This runs on every view creation, so a recreated view reports the show event again.
        with(viewModel.orderUi) {
            analyticErrorManager.orderRejectedShow(
                stationId = stationId,
                columnId = columnId,
                fuelId = fuelId,
                pricePlan = amount.finalPrice
            )
        }
    }

    companion object {
        fun newInstance(): StatusFragmentErrorCancelled = StatusFragmentErrorCancelled()
    }
}
