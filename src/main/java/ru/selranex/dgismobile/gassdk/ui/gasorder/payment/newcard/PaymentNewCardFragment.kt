/*
 * Bottom-sheet screen for entering a new payment card. Each input field's text and focus events go
 * to the view model, whose LiveData flags turn that field's warning on or off. The pay button
 * either starts card binding, when every field is valid, or makes all field errors appear. The
 * binding result is observed to show a toast and close the sheet on success. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentResult
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFragmentPaymentNewCardBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.ValidatedEditText
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.focusChanges
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.focusChangesWithMask
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.textChanges
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.toast

class PaymentNewCardFragment : GasOrderBottomSheetDialogFragment() {

    companion object {
        const val TAG = "SdkGasPaymentNewCardFragment"

        /**
         * The card number mask is passed with the number field's focus events and the date mask
         * with the expiry field's.
         */
        private const val CARD_NUMBER_MASK = "[0000] [0000] [0000] [0000000]"
        private const val CARD_DATE_MASK = "[00]{/}[00]"

        fun newInstance() = PaymentNewCardFragment()
    }

    private var _binding: SdkGasFragmentPaymentNewCardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: SdkGasFragmentPaymentNewCardBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * Resolved lazily through Koin on first access.
     */
    private val paymentViewModel by viewModel<PaymentNewCardViewModel>()

    /**
     * Intentionally empty: this screen changes nothing for landscape.
     */
    override fun setLayout(isLandscape: Boolean) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasFragmentPaymentNewCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The label format gets an empty argument, so the button shows no amount.
        val text = requireContext().getString(R.string.sdk_gas_pay_money, "")
        binding.payButton.text = text

        // Both setups read the binding, so they must run after onCreateView has inflated it.
        setupNavigation()
        setupCardInputValidation()
    }

    private fun setupCardInputValidation() {
        // Each field reports both typing and focus changes; only the number and expiry date send
        // focus events through a mask.
        paymentViewModel.validateCardCodeOnInput(binding.cardCodeInput.textChanges())
        paymentViewModel.validateCardCodeOnFocusChanged(binding.cardCodeInput.focusChanges())

        paymentViewModel.validateCardNumberOnInput(binding.cardNumberInput.textChanges())
        paymentViewModel.validateCardNumberOnFocusChanged(
            binding.cardNumberInput.focusChangesWithMask(CARD_NUMBER_MASK)
        )

        paymentViewModel.validateCardExpireDateOnInput(binding.cardExpireDateInput.textChanges())
        paymentViewModel.validateCardExpireDateOnFocusChanged(
            binding.cardExpireDateInput.focusChangesWithMask(CARD_DATE_MASK)
        )

        // Observers use viewLifecycleOwner, so they stop before onDestroyView clears the binding.
        paymentViewModel.isCardNumberErrorDisplayed().observe(viewLifecycleOwner) {
            showErrorInField(binding.cardNumberInput, it)
        }

        paymentViewModel.isCardExpireDateErrorDisplayed().observe(viewLifecycleOwner) {
            showErrorInField(binding.cardExpireDateInput, it)
        }

        paymentViewModel.isCardCodeErrorDisplayed().observe(viewLifecycleOwner) {
            showErrorInField(binding.cardCodeInput, it)
        }
    }

    private fun showErrorInField(field: ValidatedEditText, showWarning: Boolean) {
        if (showWarning) field.showWarning() else field.hideWarning()
    }

    private fun setupNavigation() {
        binding.payButton.setOnClickListener {
            // Card binding starts only when every field passes validation.
            if (paymentViewModel.isAllCardDataValid()) {
                paymentViewModel.bindCard(requireActivity())
            } else {
                // The resulting error flags come back through the three observers set up in
                // setupCardInputValidation.
                paymentViewModel.validateAllCardDataToDisplayError()
            }
        }

        binding.backButton.setOnClickListener {
            dismiss()
        }

        // Success and failure are both reported by toast; the added card closes the form.
        paymentViewModel.paymentResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is CardPaymentResult.CardAdded -> {
                    toast(getString(R.string.sdk_gas_payment_card_added))
                    // Dismiss runs after the toast call, so the message is queued before the sheet
                    // closes.
                    dismiss()
                }
                is CardPaymentResult.GeneralError,
                is CardPaymentResult.NoInternetError -> toast(getString(R.string.sdk_gas_payment_error_title))
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // stays alive.
        _binding = null
    }
}
