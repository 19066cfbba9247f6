/*
 * Shows the new-card form and connects its inputs to a PaymentCardViewModel owned by the parent
 * fragment. Once the view exists, the fields are prefilled from the model's cardUI. Each field's
 * text and focus changes are then handed to the model's validators. The model's error, focus and
 * validity outputs are observed to update warnings, description text and colour, focus and the pay
 * button background. Tapping pay validates everything again and binds the card only when all data
 * is valid, while back closes through the model.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.CardNumberValidationState
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardBindingFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.common.ValidatedEditText
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.InputFieldFocus
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.focusChanges
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.focusChangesWithMask
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.setTextIfNew
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.textChanges

class PaymentCardBindingFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, and nulled there so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var _binding: SdkGasPaymentCardBindingFragmentBinding? = null
    /**
     * Fails with this message if used while _binding is null, for example from a callback after
     * onDestroyView.
     */
    private val binding get() = requireNotNull(_binding) { "Binding isn't initialized" }

    // Shared with the parent fragment so both screens work on the same card data
    private val paymentViewModel by lazyNotThreadSafe { requireParentFragment().getViewModel<PaymentCardViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SdkGasPaymentCardBindingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Prefilled from the shared cardUI so typed values come back when the view is recreated.
        // This runs before the validators below are wired to the fields.
        binding.cardNumberInput.setTextIfNew(paymentViewModel.cardUI.cardNumber)
        binding.cardExpireDateInput.setTextIfNew(paymentViewModel.cardUI.expireDate)
        binding.cardCodeInput.setTextIfNew(paymentViewModel.cardUI.code)
        setupNavigation()
        setupCardInputValidation()
    }

    private fun setupCardInputValidation() {
        with(paymentViewModel) {
            // Each field gets two validators, one fed while typing and one fed on focus changes.
            // The number and expiry focus streams also carry that field's mask.
            validateCardNumberOnInput(binding.cardNumberInput.textChanges())
            validateCardNumberOnFocusChanged(
                binding.cardNumberInput.focusChangesWithMask(
                    CARD_NUMBER_MASK
                )
            )

            validateCardExpireDateOnInput(binding.cardExpireDateInput.textChanges())
            validateCardExpireDateOnFocusChanged(
                binding.cardExpireDateInput.focusChangesWithMask(
                    CARD_DATE_MASK
                )
            )

            validateCardCodeOnInput(binding.cardCodeInput.textChanges())
            // The code field has no mask, so it uses the plain focus stream.
            validateCardCodeOnFocusChanged(binding.cardCodeInput.focusChanges())

            // When true, the warning is shown and the description is chosen from
            // cardNumberValidationState as it stands at the moment the value arrives.
            isCardNumberErrorDisplayed().observe(viewLifecycleOwner) {
                binding.cardNumberInput.showErrorInField(it)
                if (it) {
                    when (cardNumberValidationState) {
                        is CardNumberValidationState.MirError -> {
                            binding.cardNumberErrorDescription.visibility = View.VISIBLE
                            binding.cardNumberErrorDescription.setText(R.string.sdk_gas_payment_card_error_mir)
                        }
                        is CardNumberValidationState.OtherError -> {
                            binding.cardNumberErrorDescription.visibility = View.VISIBLE
                            binding.cardNumberErrorDescription.setText(R.string.sdk_gas_payment_card_error_other)
                        }
                        else -> {
                            // An error with any other state shows the field warning but no
                            // description. INVISIBLE rather than GONE keeps the space, so the
                            // layout does not shift.
                            binding.cardNumberErrorDescription.visibility = View.INVISIBLE
                        }
                    }
                } else {
                    binding.cardNumberErrorDescription.visibility = View.INVISIBLE
                }
            }
            isCardExpireDateErrorDisplayed().observe(viewLifecycleOwner) {
                binding.cardExpireDateInput.showErrorInField(it)
            }
            // The code description serves as the error hint: it switches to the error colour
            // instead of showing separate error text.
            isCardCodeErrorDisplayed().observe(viewLifecycleOwner) {
                binding.cardCodeInput.showErrorInField(it)
                binding.cardCodeDescription.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (it) R.color.sdkGasErrorPrimary else R.color.sdkGasLabelTertiary
                    )
                )
            }
            // The sealed interface has only these two targets, so this observer never moves focus
            // to the number field.
            switchedFocusState.observe(viewLifecycleOwner) {
                when (it) {
                    InputFieldFocus.CodeFieldFocus -> binding.cardCodeInput.requestFocus()
                    InputFieldFocus.DateFieldFocus -> binding.cardExpireDateInput.requestFocus()
                }
            }

            // Only the background changes here. The button stays clickable, and the click handler
            // below checks validity again on its own.
            isAllFieldValid().observe(viewLifecycleOwner) { isValid ->
                binding.payButton.setBackgroundResource(
                    if (isValid) R.drawable.sdk_gas_button_main_background else R.drawable.sdk_gas_button_main_background_disabled
                )
            }
        }
    }

    private fun setupNavigation() {
        binding.payButton.clickWithDebounce {
            with(paymentViewModel) {
                // Validation for display runs first, so a tap with bad or empty fields marks the
                // errors instead of silently doing nothing.
                validateAllCardDataToDisplayError()
                if (isAllCardDataValid()) {
                    // requireActivity is read on each tap rather than stored, so the model always
                    // gets the current activity.
                    paymentViewModel.bindCard(requireActivity())
                }
            }
        }
        binding.backButton.clickWithDebounce {
            paymentViewModel.close()
        }
    }

    /**
     * Maps an error flag to the widget's showWarning or hideWarning.
     */
    private fun ValidatedEditText.showErrorInField(boolean: Boolean) = when (boolean) {
        true -> this.showWarning()
        false -> this.hideWarning()
    }

    private companion object {
        /**
         * Digit slots in groups of 4, 4, 4 and 7. It is used only for the number field's
         * focus-change stream.
         */
        const val CARD_NUMBER_MASK = "[0000] [0000] [0000] [0000000]"
        /**
         * The slash matches the separator BankCardFromUI splits on to read the month and year.
         */
        const val CARD_DATE_MASK = "[00]{/}[00]"
    }
}
