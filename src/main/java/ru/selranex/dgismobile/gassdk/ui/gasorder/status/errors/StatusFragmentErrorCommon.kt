/*
 * Shows a generic order error screen on top of StatusBaseFragment. It gives the base class its
 * cancellation button and loading view, and it reports an unknown-error show event with the
 * planned price and, when available, the actual amount. Retry reports a tap and asks the view
 * model to poll again. Exit reports a tap and closes with true. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusErrorCommonFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

class StatusFragmentErrorCommon : StatusBaseFragment() {

    private var _binding: SdkGasStatusErrorCommonFragmentBinding? = null

    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * The delegate reads binding, so accessing buttonView before onCreateView throws
     * IllegalArgumentException.
     */
    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }

    /**
     * Like buttonView, this depends on the binding and must not be read outside the view
     * lifecycle.
     */
    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }

    private val analyticErrorManager: AnalyticErrorManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasStatusErrorCommonFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from keeping the old view after it is
        // destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasErrorCommonRetry.setOnClickListener {
            analyticErrorManager.unknownRetryTap()
            // Analytics is reported before the poll starts, so the tap is logged even if the retry
            // fails.
            viewModel.retryPoll()
        }
        binding.sdkGasErrorCommonCancel.setOnClickListener {
            analyticErrorManager.unknownExitTap()
            viewModel.close(true)
        }
        // The planned price comes from orderUi, but priceFact passes null when order or its fact
        // is null.
        with(viewModel) {
            analyticErrorManager.unknownShow(
                stationId = orderUi.stationId,
                columnId = orderUi.columnId,
                fuelId = orderUi.fuelId,
                pricePlan = orderUi.amount.finalPrice,
                priceFact = order?.fact?.amount,
            )
        }
    }

    companion object {
        fun newInstance(): StatusFragmentErrorCommon = StatusFragmentErrorCommon()
    }
}
