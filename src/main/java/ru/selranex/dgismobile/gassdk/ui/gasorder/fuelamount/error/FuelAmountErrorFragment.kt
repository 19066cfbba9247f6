/*
 * Shows a bottom-sheet error screen after the fuel amount check fails. It picks the image, title
 * and comment from the type of error stored on the shared order and sends a matching analytics
 * "show" event. The view model reads the order and its error on each access, so the screen
 * reflects whatever is current when the view is created. Both buttons send an analytics event, ask
 * the view model to emit a navigation event (retry or back to start) and then dismiss the dialog.
 * The binding exists only between onCreateView and onDestroyView.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.error

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import ru.selranex.dgismobile.gassdk.core.errors.NoInternetException
import ru.selranex.dgismobile.gassdk.core.errors.TimeoutException
import ru.selranex.dgismobile.gassdk.core.errors.fuelstation.FuelColumnException
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.common.analytics.amount.AnalyticAmountManager
import ru.selranex.dgismobile.gassdk.ui.common.analytics.errors.AnalyticErrorManager
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasFuelAmountErrorFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.utils.extensions.clickWithDebounce

class FuelAmountErrorFragment : GasOrderBottomSheetDialogFragment() {
    private val viewModel by viewModel<FuelAmountErrorViewModel>()
    private var _binding: SdkGasFuelAmountErrorFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so setLayout and the UI setters
     * must only run while the view exists.
     */
    private val binding get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")
    override val animationForwardRes: Int = R.style.sdk_gas_init_dialog
    private val analyticAmountManager: AnalyticAmountManager by inject()
    private val analyticErrorManager: AnalyticErrorManager by inject()
    /**
     * Loaded on first use and then cached for the fragment's lifetime. Because it calls
     * requireContext, the first access must happen while the fragment is attached.
     */
    private val errorColumnDrawable: Drawable? by lazyNotThreadSafe {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.sdk_gas_ic_error_column,
        )
    }
    /**
     * Shared by the no-connection and generic screens, so both show the same image.
     */
    private val errorGeneralDrawable: Drawable? by lazyNotThreadSafe {
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.sdk_gas_ic_error_general,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SdkGasFuelAmountErrorFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed views from being held, and a later
        // onCreateView inflates a fresh one.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The column-taken retry event is sent before tryOrderAgain dismisses the dialog. For
            // a column error, tryOrderAgain sends no other retry event.
            sdkGasErrorActionButton.clickWithDebounce {
                sendColumnTaken()
                tryOrderAgain()
            }
            sdkGasSelectAnotherColumnButton.clickWithDebounce {
                // Order fields are read at tap time, so the event carries the order's current
                // values rather than those seen when the screen opened.
                viewModel.orderUi.let {
                    analyticAmountManager.amountColumntakenReselect(it.stationId, it.columnId, it.fuelId, it.amount.money)
                }
                navigateToColumnBack()
            }
            // Timeout and no-internet share the no-connection screen. FuelColumnException gets the
            // busy-column screen. Any other error, including a null one, falls to the generic
            // screen, and only that branch also reports finalPrice.
            when (viewModel.checkedGasAmountError) {
                is TimeoutException, is NoInternetException -> {
                    analyticErrorManager.noNetworkShow()
                    setErrorNoConnectionUI()
                }

                is FuelColumnException -> {
                    viewModel.orderUi.let {
                        analyticAmountManager.amountColumntakenShow(it.stationId, it.columnId, it.fuelId, it.amount.money)
                    }
                    setErrorColumnUI()
                }

                else -> {
                    with(viewModel.orderUi) {
                        analyticErrorManager.unknownShow(stationId, columnId, fuelId, amount.money, amount.finalPrice)
                    }
                    setErrorGenericUI()
                }
            }
        }
    }

    /**
     * The back-to-start navigation event is launched before the dialog is dismissed.
     */
    private fun navigateToColumnBack() {
        viewModel.navigateToColumnBack()
        dismiss()
    }

    override fun setLayout(isLandscape: Boolean) {
        // Each layout is the opposite of the other, so exactly one of the portrait and landscape
        // contents is visible.
        binding.sdkGasPortraitContent.visibility = if (isLandscape) View.GONE else View.VISIBLE
        binding.sdkGasLandscapeContent.root.visibility = if (isLandscape) View.VISIBLE else View.GONE
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    private fun sendColumnTaken() {
        val amountError = viewModel.checkedGasAmountError
        // Only a column error sends this event. The other error types report their retry in
        // tryOrderAgain instead, so each tap produces one retry event.
        if (amountError is FuelColumnException) {
            analyticAmountManager.amountColumntakenRetry(
                viewModel.orderUi.stationId,
                viewModel.orderUi.columnId,
                viewModel.orderUi.fuelId,
                viewModel.orderUi.amount.money,
            )
        }
    }

    private fun setErrorColumnUI() {
        with(binding) {
            sdkGasErrorImage.setImageDrawable(errorColumnDrawable)
            sdkGasErrorTitle.text = getString(R.string.sdk_gas_error_busy_column)
            sdkGasErrorComment.text = getString(R.string.sdk_gas_error_busy_column_comment)
        }
    }

    private fun setErrorGenericUI() {
        with(binding) {
            sdkGasErrorImage.setImageDrawable(errorGeneralDrawable)
            sdkGasErrorTitle.text = getString(R.string.sdk_gas_error_common)
            sdkGasErrorComment.text = getString(R.string.sdk_gas_error_common_comment)
        }
    }

    private fun setErrorNoConnectionUI() {
        with(binding) {
            sdkGasErrorImage.setImageDrawable(errorGeneralDrawable)
            sdkGasErrorTitle.text = getString(R.string.sdk_gas_no_connection)
            sdkGasErrorComment.text = getString(R.string.sdk_gas_check_connection)
        }
    }

    private fun tryOrderAgain() {
        // The error is read again at tap time. A column error sends nothing here because
        // sendColumnTaken has already reported it.
        when (viewModel.checkedGasAmountError) {
            is TimeoutException, is NoInternetException -> analyticErrorManager.noNetworkRetryTap()
            is FuelColumnException -> Unit
            else -> analyticErrorManager.unknownRetryTap()
        }
        // Retry is requested before dismissing, matching the order used by navigateToColumnBack.
        viewModel.retry()
        dismiss()
    }

    companion object {
        const val TAG = "SdkGasFuelAmountErrorFragment"

        /**
         * Takes no arguments because the fragment gets all of its data from the view model.
         */
        fun newInstance() = FuelAmountErrorFragment()
    }
}
