package modern.payments.crossoversdk.presentation.fragment

import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.metrics.model.PaymentCloseType
import modern.payments.crossoversdk.databinding.CoFragmentPaymentBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.model.PaymentConfig
import modern.payments.crossoversdk.presentation.viewmodel.COPaymentViewModel
import modern.payments.crossoversdk.presentation.viewmodel.PaymentMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.PaymentModeEvent
import modern.payments.crossoversdk.util.extension.addArguments
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.observeData
import modern.payments.crossoversdk.util.extension.observeEvent
import modern.payments.crossoversdk.util.extension.showBottomSheetDialog
import modern.payments.crossoversdk.util.extension.showTwoButtonsDialog
import modern.payments.crossoversdk.util.holder.getText

/**
 * Pays an order: the merchant, the amount, the card to pay with (a tap opens the card list) and the
 * pay button. The view model decides whether a re-authentication or the biometric suggestion comes
 * first.
 */
internal class COPaymentFragment : BaseFragment<CoFragmentPaymentBinding>() {

    companion object {
        const val TAG = "COPaymentFragment"

        private const val ARG_CONFIG = "ARG_CONFIG"

        fun newInstance(config: PaymentConfig) = COPaymentFragment().addArguments(ARG_CONFIG to config)
    }

    private val viewModel: COPaymentViewModel by easyViewModel()

    private val config: PaymentConfig? by lazy {
        arguments?.let { BundleCompat.getParcelable(it, ARG_CONFIG, PaymentConfig::class.java) }
    }

    /**
     * The reason the biometric suggestion was shown for; the dialog's answer continues with it.
     */
    private var suggestionReason: AuthReason? = null

    override val appBarSettings = DefaultAppBarSettings(titleResource = R.string.co_payment_title)

    override fun getViewBinding() = CoFragmentPaymentBinding.inflate(layoutInflater)

    override fun setUpFonts() {
        binding.coFpCustomLabel.typeface = SdkTypefaceProvider.semibold
        binding.coFpAmount.typeface = SdkTypefaceProvider.semibold
        binding.coFpCurrencySign.typeface = SdkTypefaceProvider.semibold
        binding.coFpBtnPay.typeface = SdkTypefaceProvider.semibold
    }

    override fun setUpViews() {
        binding.coFpAmount.text = (config?.amount ?: 0L).formatToStringAmount()
        binding.coFpCurrencySign.text = "₽"
        binding.coFpBtnPay.setOnClickListener {
            viewModel.handleMetricEvent(PaymentMetricEvent.PayTapped)
            viewModel.onActionButtonClick()
        }
        binding.coFpCardSelectionBtn.root.setOnClickListener {
            viewModel.handleMetricEvent(PaymentMetricEvent.ChangeCardTapped)
            viewModel.onSelectCardClicked()
        }
        childFragmentManager.setFragmentResultListener(
            TwoButtonsDialogFragment.REQUEST_KEY, viewLifecycleOwner
        ) { _, result ->
            val reason = suggestionReason ?: return@setFragmentResultListener
            suggestionReason = null
            // A cancelled dialog leaves the stored choice as it is.
            val choice = when (result.getInt(TwoButtonsDialogFragment.RESULT)) {
                TwoButtonsDialogFragment.POSITIVE_BUTTON -> true
                TwoButtonsDialogFragment.NEGATIVE_BUTTON -> false
                else -> null
            }
            viewModel.onBiometricsSuggestionContinue(choice, reason)
        }
    }

    override fun observeViewModel() {
        observeData(viewModel.merchantInfo) { merchant ->
            binding.coFpLogo.setup(merchant?.logoUrl, merchant?.name)
            binding.coFpCustomLabel.text = merchant?.name.orEmpty()
        }
        observeData(viewModel.cards) { cards ->
            val selected = cards.firstOrNull { it.isSelected }
            binding.coFpCardSelectionBtn.root.isVisible = selected != null
            binding.coFpBtnPay.isEnabled = selected != null
            selected?.let { card ->
                binding.coFpCardSelectionBtn.coWcTitle.text = card.displayCardName.getText(requireContext())
                binding.coFpCardSelectionBtn.coWcSubtitle.text = card.displayAmount.getText(requireContext())
            }
        }
        observeEvent(viewModel.event) { event ->
            when (event) {
                is PaymentModeEvent.ShowCardList -> childFragmentManager.showBottomSheetDialog(
                    CardSelectionFragment.newInstance(event.totalAmount), CardSelectionFragment.TAG
                )
                is PaymentModeEvent.ShowBiometricSuggestion -> {
                    suggestionReason = event.reason
                    childFragmentManager.showTwoButtonsDialog(event.model)
                }
                null -> Unit
            }
        }
    }

    override fun onBackClicked() {
        viewModel.handleMetricEvent(PaymentMetricEvent.BackTapped(PaymentCloseType.SYSTEM_BACK))
        viewModel.onBackClicked()
    }
}
