package modern.payments.crossoversdk.presentation.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.databinding.CoFragmentSuccessBinding
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.DefaultAppBarSettings
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.viewmodel.SuccessMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.SuccessViewModel
import modern.payments.crossoversdk.util.extension.formatToStringAmount
import modern.payments.crossoversdk.util.extension.formatWithSpaces

/**
 * The paid amount, the merchant and the order's verification code after a successful payment. Close
 * (button or back) ends the SDK with the success result.
 */
internal class SuccessFragment : BaseFragment<CoFragmentSuccessBinding>() {

    companion object {
        const val TAG = "SuccessFragment"

        private const val AMOUNT_KEY = "amount"

        fun newInstance(amount: Long) = SuccessFragment().apply {
            arguments = Bundle().apply { putLong(AMOUNT_KEY, amount) }
        }
    }

    private val viewModel: SuccessViewModel by easyViewModel()

    override val appBarSettings = DefaultAppBarSettings(showNavigationIcon = false)

    override fun getViewBinding() = CoFragmentSuccessBinding.inflate(layoutInflater)

    override fun setUpFonts() {
        binding.coSlfpActvTitle.typeface = SdkTypefaceProvider.semibold
        binding.coSlfpMerchantName.typeface = SdkTypefaceProvider.semibold
        binding.coSlfpMerchantAddress.typeface = SdkTypefaceProvider.main
        binding.coSlfpCodeLabel.typeface = SdkTypefaceProvider.main
        binding.coSlfpCodeValue.typeface = SdkTypefaceProvider.semibold
        binding.coSlfpButtonClose.typeface = SdkTypefaceProvider.semibold
    }

    override fun setUpViews() {
        val amount = arguments?.getLong(AMOUNT_KEY) ?: 0L
        binding.coSlfpActvTitle.text =
            getString(R.string.co_success_payment_title, amount.formatToStringAmount())
        binding.coSlfpButtonClose.setOnClickListener {
            viewModel.handleMetricEvent(SuccessMetricEvent.Closed)
            viewModel.onCloseClicked()
        }
    }

    override fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    val merchant = state.merchantInfo
                    binding.coSlfpMerchantRoot.isVisible = merchant != null
                    binding.coSlfpMerchantIcon.setup(merchant?.logoUrl, merchant?.name)
                    binding.coSlfpMerchantName.text = merchant?.name.orEmpty()
                    binding.coSlfpMerchantAddress.text = merchant?.address.orEmpty()
                    // The code block shows only for orders that carry a verification code.
                    binding.coSlfpCodeRoot.isVisible = state.verificationCode != null
                    binding.coSlfpCodeValue.text = state.verificationCode?.formatWithSpaces().orEmpty()
                }
            }
        }
    }

    override fun onBackClicked() {
        viewModel.handleMetricEvent(SuccessMetricEvent.Closed)
        viewModel.onCloseClicked()
    }

    override fun onResume() {
        super.onResume()
        viewModel.handleMetricEvent(SuccessMetricEvent.Shown)
    }
}
