/*
 * Shows a looping Lottie loading animation whose composition comes from the PaymentCardViewModel
 * owned by the parent fragment. The view binding exists only between onCreateView and
 * onDestroyView, and the animation starts in onViewCreated once the binding is set.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieDrawable
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardLoadingFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel

class PaymentCardLoadingFragment : Fragment() {

    private var _binding: SdkGasPaymentCardLoadingFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * Resolved from the parent fragment, so it is the parent's instance; the first read must
     * happen while a parent fragment exists.
     */
    private val paymentViewModel: PaymentCardViewModel by lazyNotThreadSafe {
        requireParentFragment().getViewModel<PaymentCardViewModel>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SdkGasPaymentCardLoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sdkGasLoadingAnim.apply {
            clipToOutline = true
            setComposition(paymentViewModel.lottiePaymentAnimation)
            // Loops until the view is destroyed.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }
}
