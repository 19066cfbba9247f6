/*
 * A bottom-sheet dialog that shows a card-limit warning and closes when its continue button is
 * tapped. The binding exists only from onCreateView to onDestroyView, and reading it outside that
 * span throws IllegalArgumentException. setLayout switches between the portrait and landscape
 * content blocks.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardLimitFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PaymentVariantsLimitWarning : GasOrderBottomSheetDialogFragment() {

    private var _binding: SdkGasPaymentCardLimitFragmentBinding? = null
    private val binding: SdkGasPaymentCardLimitFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    override fun setLayout(togglePortrait: Boolean) {
        // When togglePortrait is true the landscape block is shown and the portrait block is
        // hidden; when it is false, the reverse.
        binding.sdkGasPortraitContent.isVisible = !togglePortrait
        binding.sdkGasLandscapeContent.root.isVisible = togglePortrait
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasPaymentCardLimitFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, which the fragment can outlive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasContinue.clickWithDebounce { dismiss() }
    }

    companion object {

        /**
         * Tag under which this dialog can be shown and found again.
         */
        const val TAG = "SdkGasPaymentVariantsLimitWarning"

        fun newInstance(): PaymentVariantsLimitWarning {
            return PaymentVariantsLimitWarning()
        }
    }
}
