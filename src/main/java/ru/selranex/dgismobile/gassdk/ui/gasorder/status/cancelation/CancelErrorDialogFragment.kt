/*
 * Shows a bottom-sheet dialog saying the order cancellation failed, with a continue button and a
 * cancel button. The view binding is created in onCreateView and cleared in onDestroyView, so
 * onViewCreated and setLayout may read binding only between those two calls. Both buttons dismiss
 * the dialog. The cancel button first calls close(true) on the OrderStatusViewModel that it takes
 * from the parent fragment.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.status.cancelation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AnimRes
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStatusViewModel

class CancelErrorDialogFragment : GasOrderBottomSheetDialogFragment() {

    @AnimRes
    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    // Shared with the parent fragment that hosts the order status screen
    private val viewModel: OrderStatusViewModel by lazyNotThreadSafe {
        // requireParentFragment throws IllegalStateException unless this dialog was added as a
        // child fragment, so it must be shown through the parent's childFragmentManager.
        requireParentFragment().getViewModel<OrderStatusViewModel>()
    }

    private var _binding: ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusCancelErrorFragmentBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView throws IllegalArgumentException
     * rather than giving null.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusCancelErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here so that it does not
        // hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sdkGasCancelErrorContinue.setOnClickListener {
                dialog?.dismiss()
            }
            sdkGasCancelErrorCancel.setOnClickListener {
                viewModel.close(true)
                dialog?.dismiss()
            }
        }
    }

    override fun setLayout(isLandscape: Boolean) = with(binding) {
        // Exactly one block is visible: the portrait content when isLandscape is false, and the
        // root of the included landscape layout when it is true.
        sdkGasPortraitContent.isVisible = !isLandscape
        sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    companion object {
        /**
         * This tag differs from the warning dialog's TAG, so the two dialogs can be told apart in
         * a fragment manager.
         */
        const val TAG = "SdkGasCancelErrorDialogFragment"

        fun newInstance(): CancelErrorDialogFragment = CancelErrorDialogFragment()
    }
}
