/*
 * Shows a connection error screen on top of StatusBaseFragment. It gives the base class its
 * cancellation button and loading view, then wires a retry button that polls again and an exit
 * button that closes with true. Each tap is first reported to AnalyticErrorManager. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.android.ext.android.inject
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusErrorConnectionFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.StatusBaseFragment

class StatusFragmentErrorConnection : StatusBaseFragment() {

    private var _binding: SdkGasStatusErrorConnectionFragmentBinding? = null

    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * The delegate reads binding, so buttonView is usable only after onCreateView.
     */
    override val buttonView: View by lazyNotThreadSafe { binding.sdkGasStatusCancellation }

    override val loadingView: View by lazyNotThreadSafe { binding.sdkGasStatusLoading }

    private val analyticErrorManager: AnalyticErrorManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasStatusErrorConnectionFragmentBinding.inflate(inflater, container, false)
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
        binding.sdkGasErrorConnectionRetry.setOnClickListener {
            analyticErrorManager.noNetworkRetryTap()
            // The tap is logged before retryPoll is called, so it is recorded even if the retry
            // fails.
            viewModel.retryPoll()
        }
        binding.sdkGasErrorConnectionCancel.setOnClickListener {
            analyticErrorManager.noNetworkExitTap()
            viewModel.close(true)
        }
        // Unlike the other error screens, this show event carries no order data, and it fires
        // again each time the view is recreated.
        analyticErrorManager.noNetworkShow()
    }

    companion object {
        fun newInstance(): StatusFragmentErrorConnection = StatusFragmentErrorConnection()
    }
}
