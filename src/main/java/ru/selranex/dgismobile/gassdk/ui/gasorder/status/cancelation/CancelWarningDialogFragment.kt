/*
 * Shows a bottom-sheet dialog that asks the user to confirm cancelling the order. The view binding
 * exists only from onCreateView to onDestroyView, and onViewCreated and setLayout read it inside
 * that span. The continue button only dismisses the dialog. The cancel button calls cancelOrder on
 * the parent fragment's OrderStatusViewModel and then dismisses.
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

class CancelWarningDialogFragment : GasOrderBottomSheetDialogFragment() {

    @AnimRes
    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    // Shared with the parent fragment that hosts the order status screen
    private val viewModel: OrderStatusViewModel by lazyNotThreadSafe {
        // requireParentFragment throws IllegalStateException when there is no parent fragment, so
        // this dialog has to be shown as a child of the order status screen.
        requireParentFragment().getViewModel<OrderStatusViewModel>()
    }

    private var _binding: ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusCancelWarningFragmentBinding? = null
    /**
     * Any access outside the view lifecycle throws IllegalArgumentException with this message.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasStatusCancelWarningFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released together with the view, and a later onCreateView inflates a new
        // one.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            sdkGasCancelWarningContinue.setOnClickListener {
                dialog?.dismiss()
            }
            sdkGasCancelWarningCancel.setOnClickListener {
                // Of the two buttons, only this one reaches the view model.
                viewModel.cancelOrder()
                dialog?.dismiss()
            }
        }
    }

    override fun setLayout(isLandscape: Boolean) = with(binding) {
        // The two content blocks are toggled in opposite directions, so portrait and landscape are
        // never shown together.
        sdkGasPortraitContent.isVisible = !isLandscape
        sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    companion object {
        const val TAG = "SdkGasCancelOrderDialogFragment"

        fun newInstance(): CancelWarningDialogFragment = CancelWarningDialogFragment()
    }
}
