/*
 * Shows the payment-failure status screen of a gas order and wires its two buttons to the shared
 * order view model. Retry logs a retry tap and then resumes polling, and cancel cancels the order
 * with no analytics call. Each time the view is created it reports a payment-failed impression
 * with the order's station, column, fuel and final price. The binding is usable only between
 * onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.inject
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusErrorPaymentFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

public class StatusFragmentErrorPayment : StatusBaseFragment() {
    /**
     * Both views are resolved from the binding on first read, so they must not be read before
     * onCreateView has set _binding.
     */
    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }
    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }
    private val analyticErrorManager by inject<AnalyticErrorManager>()

    private var _binding: SdkGasStatusErrorPaymentFragmentBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView or after onDestroyView,
     * instead of returning null.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasStatusErrorPaymentFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while it is
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The retry tap is logged before polling restarts, so it is recorded even if retryPoll
        // fails.
        binding.sdkGasErrorPaymentRetry.setOnClickListener {
            analyticErrorManager.paymentFailedRetryTap()
            viewModel.retryPoll()
        }
        binding.sdkGasErrorPaymentCancel.setOnClickListener {
            viewModel.cancelOrder()
        }
        val orderUi = viewModel.orderUi
        // The impression uses the final price, not the planned amount that the other status
        // screens report.
        analyticErrorManager.paymentFailedShow(orderUi.stationId, orderUi.columnId, orderUi.fuelId, orderUi.amount.finalPrice)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    public companion object {
        public fun newInstance(): StatusFragmentErrorPayment {
            return StatusFragmentErrorPayment()
        }
    }
}
