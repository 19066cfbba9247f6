/*
 * Hosts the card-binding flow as a bottom sheet that cannot be dragged, showing one nested child
 * fragment in sdk_gas_card_container for each state the view model emits. onViewCreated starts a
 * collector that maps each state to a child fragment or a navigation action. Back presses read the
 * current state value to choose between three actions: pass the press to the validation child, ask
 * for cancellation confirmation, or close. The view binding exists only between onCreateView and
 * onDestroyView, and setLayout switches between the portrait and landscape content roots.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.selranex.dgismobile.gassdk.ui.R
import ru.selranex.dgismobile.gassdk.ui.databinding.SdkGasPaymentCardFragmentBinding
import ru.selranex.dgismobile.gassdk.ui.gasorder.GasOrderBottomSheetDialogFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.navigation.GasOrderNavigator
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardErrorFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardLoadingFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardSuccessFragment
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.nested.PaymentCardValidationFragment

class PaymentCardFragment : GasOrderBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var _binding: SdkGasPaymentCardFragmentBinding? = null
    /**
     * Reading this outside the view's lifetime throws IllegalArgumentException instead of
     * returning null.
     */
    private val binding: SdkGasPaymentCardFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("Binding isn't initialized")

    private val paymentViewModel: PaymentCardViewModel by viewModel()

    companion object {
        const val TAG = "SdkGasPaymentCardFragment"

        fun newInstance(): PaymentCardFragment {
            return PaymentCardFragment()
        }
    }

    private fun initStateListener() {
        // repeatOnLifecycle cancels collection when the fragment drops below STARTED and restarts
        // it on return. The current state is then applied again, which replaces the child fragment
        // afresh.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The lambda's binding parameter is the emitted state and shadows the view binding
                // property inside this block.
                paymentViewModel.stateUi.collect { binding ->
                    when (binding) {
                        is PaymentStateUI.CardBinding -> childFragmentManager.beginTransaction()
                            .replace(
                                R.id.sdk_gas_card_container,
                                PaymentCardValidationFragment(),
                            )
                            .commit()
                        is PaymentStateUI.Loading ->
                            if (paymentViewModel.currentBindingStage is BindingStage.ReceivingUrl) {
                                childFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.sdk_gas_card_container,
                                        PaymentCardLoadingFragment(),
                                    )
                                    .commit()
                            } else {
                                childFragmentManager.beginTransaction()
                                    .replace(
                                        R.id.sdk_gas_card_container,
                                        PaymentCardLoadingFragment(),
                                    )
                                    .commit()
                            }
                        is PaymentStateUI.Success -> {
                            // Each branch uses replace on the same container, so at most one child
                            // fragment is shown at a time.
                            childFragmentManager.beginTransaction()
                                .replace(
                                    R.id.sdk_gas_card_container,
                                    PaymentCardSuccessFragment(),
                                )
                                .commit()
                        }
                        is PaymentStateUI.BindingError,
                        is PaymentStateUI.UnknownError,
                        is PaymentStateUI.NoInternetError,
                        -> childFragmentManager.beginTransaction()
                            .replace(
                                R.id.sdk_gas_card_container,
                                PaymentCardErrorFragment(),
                            )
                            .commit()
                        is PaymentStateUI.Close -> {
                            // Sends the host activity back to the fuel amount step before this
                            // sheet goes away.
                            GasOrderNavigator.showFuelAmountBack(requireActivity())
                            dismissWithDelay()
                        }
                        is PaymentStateUI.CloseWarning -> {
                            // The warning is shown through childFragmentManager on top of the
                            // current child, and this sheet stays open.
                            GasOrderNavigator.showCardBindingCancelWarning(childFragmentManager)
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                }
            }
        }
    }

    override fun applyBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<View>) {
        super.applyBottomSheetBehavior(bottomSheetBehavior)
        // With dragging disabled, a swipe cannot dismiss the sheet; closing goes through
        // onBackPressed and state changes.
        bottomSheetBehavior.isDraggable = false
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() {
            // Empty extras mean no fragment arguments or saved-state owners are passed to view
            // model creation.
            return CreationExtras.Empty
        }

    override fun onBackPressed() {
        // The decision uses only the latest state value, not the child fragment that is currently
        // shown.
        when (paymentViewModel.stateUi.value) {
            is PaymentStateUI.CardBinding -> {
                // This relies on replace leaving a single child. If the validation child is not
                // committed yet, the safe cast yields null and the back press does nothing.
                val fragment = childFragmentManager.fragments.firstOrNull()

                (fragment as? PaymentCardValidationFragment)?.onBackPressed()
            }
            is PaymentStateUI.Loading -> {
                // During loading, back does not close the sheet; it only asks the view model to
                // start cancellation confirmation.
                paymentViewModel.navigateToCancellationConfirmation()
            }
            else -> {
                // The view model is told to close before the default back handling runs.
                paymentViewModel.close()
                super.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = SdkGasPaymentCardFragmentBinding.inflate(inflater, container, false)
        .also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStateListener()
    }

    override fun setLayout(isLandscape: Boolean) {
        // Exactly one of the two content roots is visible for any orientation flag.
        binding.sdkGasContent.root.visibility = if (!isLandscape) View.VISIBLE else View.GONE
        binding.sdkGasLandscapeContent.root.visibility =
            if (!isLandscape) View.GONE else View.VISIBLE
    }
}
