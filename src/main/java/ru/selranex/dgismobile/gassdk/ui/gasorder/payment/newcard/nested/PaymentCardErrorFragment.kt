/*
 * Error screen for the new-card payment flow, nested under a fragment that owns
 * PaymentCardViewModel. In onViewCreated it reads the view model's current stateUi once and picks
 * one of three layouts: binding error, no internet, or a generic error for any other state. Each
 * layout sets the title, subtitle, image and cancel-button visibility, then reports a show event
 * to AnalyticErrorManager. Retry forwards to the view model and then logs a retry tap whose kind
 * depends on the state read at that moment. Cancel and back both call close() on the view model.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardErrorFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentStateUI
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class PaymentCardErrorFragment : Fragment(), GasSdkKoinComponent {

    private var _binding: SdkGasPaymentCardErrorFragmentBinding? = null
    private val binding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    /**
     * Resolved lazily from the parent fragment, so it is the same instance the parent uses; it
     * throws if this fragment has no parent fragment.
     */
    private val paymentViewModel by lazyNotThreadSafe { requireParentFragment().getViewModel<PaymentCardViewModel>() }

    /**
     * Koin resolves this lazily on first use, which happens during onViewCreated when the chosen
     * layout reports its show event.
     */
    private val analyticErrorManager: AnalyticErrorManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasPaymentCardErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkGasErrorAgain.clickWithDebounce {
            paymentViewModel.onErrorRetryClick()
            // The state is read after onErrorRetryClick has run, so the logged tap follows the
            // state at that point, which is not necessarily the one that chose this layout.
            if (paymentViewModel.stateUi.value is PaymentStateUI.NoInternetError) {
                analyticErrorManager.noNetworkRetryTap()
            } else {
                analyticErrorManager.unknownRetryTap()
            }
        }
        binding.sdkGasErrorCancel.clickWithDebounce { paymentViewModel.close() }
        // The layout is chosen only here and is not observed afterwards, so later stateUi changes
        // do not redraw this screen.
        when (paymentViewModel.stateUi.value) {
            is PaymentStateUI.BindingError -> setBindingErrorUI()
            is PaymentStateUI.NoInternetError -> setNoInternetErrorUI()
            else -> setUnknownErrorUI()
        }
        binding.sdkGasBackButton.clickWithDebounce { paymentViewModel.close() }
    }

    private fun setBindingErrorUI() {
        binding.apply {
            sdkGasErrorTitle.setText(R.string.sdk_gas_payment_error_title)
            sdkGasErrorSubtitle.setText(R.string.sdk_gas_payment_error_subtitle)
            sdkGasErrorCancel.isVisible = true
            sdkGasErrorImage.setImageResource(R.drawable.sdk_gas_ic_error_payment)
        }
        // The show event carries the order's station, column, fuel and final price taken from
        // orderUi.
        with(paymentViewModel.orderUi) {
            analyticErrorManager.unknownShow(
                stationId,
                columnId,
                fuelId,
                amount.finalPrice,
            )
        }
    }

    private fun setUnknownErrorUI() {
        binding.apply {
            sdkGasErrorTitle.setText(R.string.sdk_gas_error_common)
            sdkGasErrorSubtitle.setText(R.string.sdk_gas_error_common_comment)
            sdkGasErrorCancel.isVisible = true
            sdkGasErrorImage.setImageResource(R.drawable.sdk_gas_ic_error_payment)
        }
        with(paymentViewModel.orderUi) {
            analyticErrorManager.unknownShow(
                stationId,
                columnId,
                fuelId,
                amount.finalPrice,
            )
        }
    }

    private fun setNoInternetErrorUI() {
        binding.apply {
            sdkGasErrorTitle.setText(R.string.sdk_gas_no_connection)
            sdkGasErrorSubtitle.setText(R.string.sdk_gas_check_connection)
            // With cancel hidden, only retry and the back button remain for this variant.
            sdkGasErrorCancel.isVisible = false
            sdkGasErrorImage.setImageResource(R.drawable.sdk_gas_ic_error_general)
        }
        // Unlike the other two layouts, this one reports no order details with its show event.
        analyticErrorManager.noNetworkShow()
    }
}
