/*
 * Shows a bottom sheet that collects an email for a receipt and lets the user continue with or
 * without one. Field text goes to RulesViewModel as a stream of changes, and the screen reacts to
 * the view model's rulesError and isFinished LiveData. The continue button and the error message
 * are switched on and off by those errors. Both buttons also log an analytics tap before calling
 * the view model. The binding exists only between onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.rules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasRulesFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.utils.LinkMovementMethodInterceptor
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.observeIfTrue
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.textChanges

class RulesFragment : GasOrderBottomSheetDialogFragment() {

    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: SdkGasRulesFragmentBinding? = null
    /**
     * Reading this outside the view lifecycle throws, so a call made too early or too late fails
     * at once.
     */
    private val binding: SdkGasRulesFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog

    private val analyticManager: AnalyticAmountManager by inject()
    private val viewModel: RulesViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasRulesFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree so the fragment does not keep it after destruction.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts the view model's email into the field before text changes are sent to
        // observeEmailInput.
        binding.sdkGasRulesEmailInputField.setText(viewModel.email)
        // Link taps in the rules text open the in-app web view, with the URL passed both as the
        // address and as the second argument.
        binding.sdkGasRulesText.movementMethod =
            object : LinkMovementMethodInterceptor() {
                override fun onLinkClick(url: String) {
                    GasOrderNavigator.showWebView(requireActivity(), url, url)
                }
            }

        with(viewModel) {
            observeEmailInput(binding.sdkGasRulesEmailInputField.textChanges())

            with(binding) {
                sdkGasRulesContinueButton.clickWithDebounce {
                    analyticManager.amountEmailSendCheckTap()
                    onContinueClick()
                }
                sdkGasRulesContinueWithoutReceiptButton.clickWithDebounce {
                    analyticManager.amountEmailNoCheckTap()
                    onWithoutReceiptClick()
                }
                sdkGasCloseButton.clickWithDebounce { dismiss() }
            }

            // If the rules were already accepted, the rules text is hidden and bottom padding is
            // added in its place.
            if (rulesAccepted) {
                binding.root.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.sdk_gas_margin_medium_16)
                )
                binding.sdkGasRulesText.isVisible = false
            } else {
                binding.sdkGasRulesText.isVisible = true
            }

            // A null error means the input is valid: the button is enabled and the warning is
            // cleared.
            rulesError.observe(viewLifecycleOwner) { error ->
                when (error) {
                    null -> {
                        showError(false)
                    }
                    RulesError.EMAIL_INCORRECT -> {
                        showError(true)
                    }
                    // A short email only disables the button; the error message and warning are
                    // left as they were.
                    RulesError.EMAIL_SHORT -> {
                        binding.sdkGasRulesContinueButton.isEnabled = false
                    }
                }
            }

            // Closes the sheet once the view model reports that it has finished.
            isFinished.observeIfTrue(viewLifecycleOwner) { dismiss() }
        }
        // Logs the screen as shown each time its view is created.
        analyticManager.amountEmailShow()
    }

    private fun showError(isError: Boolean) {
        if (isError) {
            binding.sdkGasRulesContinueButton.isEnabled = false
            binding.sdkGasRulesEmailInputError.isVisible = true
            binding.sdkGasRulesEmailInputField.showWarning()
        } else {
            binding.sdkGasRulesContinueButton.isEnabled = true
            // isInvisible keeps the message's space, so the layout does not jump when it is
            // hidden.
            binding.sdkGasRulesEmailInputError.isInvisible = true
            binding.sdkGasRulesEmailInputField.hideWarning()
        }
    }

    /**
     * Exactly one of the portrait and landscape containers is shown at a time.
     */
    override fun setLayout(isLandscape: Boolean) {
        binding.sdkGasPortraitContent.isVisible = !isLandscape
        binding.sdkGasLandscapeContent.root.isVisible = isLandscape
    }

    companion object {
        const val TAG = "SdkGasRulesFragment"

        fun newInstance() = RulesFragment()
    }
}
