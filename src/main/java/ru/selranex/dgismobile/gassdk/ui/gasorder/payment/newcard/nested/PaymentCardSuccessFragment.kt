/*
 * Shows the success screen that ends the new-card payment flow, as a child of a parent fragment
 * that owns the shared PaymentCardViewModel. The view binding exists only between onCreateView and
 * onDestroyView. The single interaction, the back button, hands control back to that view model to
 * close the flow.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardSuccessFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PaymentCardSuccessFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment doesn't keep a destroyed
     * view hierarchy alive.
     */
    private var _binding: SdkGasPaymentCardSuccessFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: SdkGasPaymentCardSuccessFragmentBinding
        get() = _binding
            ?: throw IllegalArgumentException("Binding isn't initialized")
    /**
     * Resolved from the parent fragment rather than this one, so this screen works on the parent's
     * view model instance; created on first access.
     */
    private val paymentViewModel: PaymentCardViewModel by lazyNotThreadSafe {
        requireParentFragment().getViewModel<PaymentCardViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasPaymentCardSuccessFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The back button closes the whole flow instead of popping this screen.
        binding.sdkGasBackButton.clickWithDebounce {
            paymentViewModel.close()
        }
    }

}
