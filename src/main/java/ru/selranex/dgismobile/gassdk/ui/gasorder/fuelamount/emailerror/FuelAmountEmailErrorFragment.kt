/*
 * A bottom sheet reports a problem with the order email and offers two choices: change the email
 * or proceed without a receipt. Each button first logs an analytics event and then hands the
 * action to RulesViewModel. The view model also supplies the email shown in the text and the order
 * data for the show event. The sheet closes through the isFinished observer. The binding exists
 * only between onCreateView and onDestroyView, so view access must stay inside that window.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.emailerror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelAmountEmailErrorFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesViewModel
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.observeIfTrue

class FuelAmountEmailErrorFragment : GasOrderBottomSheetDialogFragment() {

    private val rulesViewModel: RulesViewModel by viewModel()

    override val animationForwardRes = R.style.sdk_gas_init_dialog

    private val analyticErrorManager: AnalyticErrorManager by inject()

    private var _binding: SdkGasFuelAmountEmailErrorFragmentBinding? = null
    /**
     * Reading the binding outside the view lifecycle, for example after onDestroyView, throws an
     * IllegalArgumentException instead of returning null.
     */
    private val binding: SdkGasFuelAmountEmailErrorFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SdkGasFuelAmountEmailErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.sdkGasChangeEmailButton.clickWithDebounce {
            analyticErrorManager.badEmailUpdateTap()
            rulesViewModel.changeEmail()
        }

        binding.sdkGasProceedButton.clickWithDebounce {
            analyticErrorManager.badEmailNoCheckTap()
            rulesViewModel.onWithoutReceiptClick()
        }

        binding.sdkGasErrorComment.text =
            getString(R.string.sdk_gas_email_error_comment, rulesViewModel.email)

        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed, and
        // a recreated view registers a new one.
        rulesViewModel.isFinished.observeIfTrue(viewLifecycleOwner) { dismiss() }

        with(rulesViewModel.orderUi) {
            // The show event carries the station, column and fuel ids with amount.finalPrice. It
            // is sent on every onViewCreated, so a recreated view logs it again.
            analyticErrorManager.badEmailShow(stationId, columnId, fuelId, amount.finalPrice)
        }
    }

    /**
     * Exactly one of the two content containers is visible: the portrait one when isLandscapeMode
     * is false, the landscape one otherwise.
     */
    override fun setLayout(isLandscapeMode: Boolean) = with(binding) {
        sdkGasPortraitContent.isVisible = isLandscapeMode.not()
        sdkGasLandscapeContent.root.isVisible = isLandscapeMode
    }

    companion object {
        fun newInstance() = FuelAmountEmailErrorFragment()

        const val TAG = "SdkGasFuelAmountEmailErrorFragment"
    }
}
