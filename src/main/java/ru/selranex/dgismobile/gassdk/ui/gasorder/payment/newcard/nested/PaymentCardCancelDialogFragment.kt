/*
 * Bottom sheet that asks the user whether to leave the new-card payment step. "Continue" only
 * dismisses this dialog. "Exit" calls close() on the PaymentCardViewModel of the parent fragment,
 * so the dialog must be added as a child of the fragment that owns that view model. The view
 * binding exists only between onCreateView and onDestroyView, and setLayout shows either the
 * portrait or the landscape content.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardCancelFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PaymentCardCancelDialogFragment : GasOrderBottomSheetDialogFragment() {

    companion object {

        fun newInstance(): PaymentCardCancelDialogFragment {
            return PaymentCardCancelDialogFragment()
        }

        const val TAG = "SdkGasPaymentCardCancelDialogFragment"
    }

    override val animationForwardRes = R.style.sdk_gas_init_dialog

    private var _binding: SdkGasPaymentCardCancelFragmentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, so every binding access must
     * happen while the view exists.
     */
    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * Resolved on first access from the parent fragment, so it shares the parent's view model
     * instance; requireParentFragment throws if this dialog was not shown as a child fragment.
     */
    private val viewModel by lazyNotThreadSafe { requireParentFragment().getViewModel<PaymentCardViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasPaymentCardCancelFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the destroyed view
        // hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasBackContinue.clickWithDebounce { dismiss() }
        binding.sdkGasBackExit.clickWithDebounce { viewModel.close() }
    }

    override fun setLayout(isLandscape: Boolean) {
        // Exactly one of the two containers stays visible; this reads the binding, so it must run
        // while the view exists.
        binding.sdkGasPortraitContent.isVisible = !isLandscape
        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
    }
}
