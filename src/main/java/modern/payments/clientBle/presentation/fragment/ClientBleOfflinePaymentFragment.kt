/*
 * Renders an offline payment screen driven by ClientBleOfflinePaymentViewModel. Click listeners
 * forward user actions to the view model. Four lifecycle-bound collectors turn its screen state,
 * background video source, Bluetooth dialog flag and one-shot events into view visibility changes,
 * dialogs, emission auth and SDK close. Each show/hide helper rewrites the visibility of shared
 * binding groups, so the final layout depends on which state arrived last. The view model and
 * EmissionsAuth are both resolved lazily from EasyDI on first access.
 */
package modern.payments.clientBle.presentation.fragment

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import coil.load
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.clientBle.R
import modern.payments.clientBle.api.mapper.toScreenDescription
import modern.payments.clientBle.databinding.ClientBleFragmentPaymentBinding
import modern.payments.clientBle.databinding.ClientBleIncludeLayoutSelectedCardBinding
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.EmissionsAuth
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.fragment.state.OfflinePaymentModeState
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel
import modern.payments.clientBle.presentation.util.extension.applyFonts
import modern.payments.clientBle.presentation.util.extension.closeErrorDialog
import modern.payments.clientBle.presentation.util.extension.closeSdk
import modern.payments.clientBle.presentation.util.extension.getAmountText
import modern.payments.clientBle.presentation.util.extension.getCardName
import modern.payments.clientBle.presentation.util.extension.setTextOrMakeInvisible
import modern.payments.clientBle.presentation.util.extension.showErrorDialog
import modern.payments.clientBle.presentation.util.extension.showTwoButtonsDialog
import modern.payments.clientBle.presentation.util.extension.toProxyUrl
import modern.payments.clientBle.presentation.viewModel.ClientBleOfflinePaymentViewModel
import modern.payments.clientBle.presentation.viewModel.OfflinePaymentModeEvent
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * Экран оффлайн платежа
 */
class ClientBleOfflinePaymentFragment : BaseFragment<ClientBleFragmentPaymentBinding>() {
    /**
     * The factory ignores modelClass and returns the instance resolved from EasyDI.
     * ViewModelProvider keeps it in this fragment's ViewModelStore, so the factory runs only when
     * the store has no instance yet.
     */
    private val viewModel: ClientBleOfflinePaymentViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return EasyDI.rootLocator.resolve(
                        ClientBleOfflinePaymentViewModel::class,
                        null,
                    ) as T
                }
            },
        ).get(ClientBleOfflinePaymentViewModel::class.java)
    }
    /**
     * Resolved on first access; only showFullEmissionAuth reads it.
     */
    private val emissionsAuth: EmissionsAuth by lazy {
        EasyDI.rootLocator.resolve(
            EmissionsAuth::class,
            null,
        )
    }

    override val needSwipe = true

    /**
     * This is a getter, so every read inflates a fresh binding from layoutInflater.
     */
    override val viewBinding get() = ClientBleFragmentPaymentBinding.inflate(layoutInflater)

    override fun setUpViews() {
        super.setUpViews()
        // The selected-card include hides its dots mask and balance toggle for the whole life of
        // the screen.
        with(binding.clientBleCbfpmIncludeSelectedCard) {
            clientBleCbfpmDotsMask.visibility = View.GONE
            clientBleCbilscIvShowBalance.visibility = View.GONE
        }
    }

    override fun initClickListeners() {
        super.initClickListeners()
        // Back, close and the error screen's confirm button all go to onCloseClicked, so every
        // exit follows one path. Only Pay and the success confirm button call other methods.
        with(binding) {
            clientBleCbfpmIbBack.setOnClickListener { viewModel.onCloseClicked() }
            clientBleCbfpmIbClose.setOnClickListener { viewModel.onCloseClicked() }
            clientBleCbfpmBtnPay.setOnClickListener { viewModel.pay() }
            clientBleCbfpmIncludePaymentSuccess.clientBleCbilpsConfirmButton.setOnClickListener {
                viewModel.onSuccessButtonClicked()
            }
            clientBleCbfpmIncludeError.clientBleCbilpfConfirmButton.setOnClickListener {
                viewModel.onCloseClicked()
            }
        }
    }

    /**
     * Each collector runs in its own coroutine on the view lifecycle. repeatOnLifecycle cancels
     * collection when the lifecycle drops below the given state and restarts it when the state
     * returns.
     */
    override fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.screenState.collect { state ->
                    LoggerFacade.log(message = "ClientBleSdk - UiState: $state")
                    when (state) {
                        is OfflinePaymentModeState.Loading -> showLoading()
                        is OfflinePaymentModeState.Content -> showContent(state)
                        is OfflinePaymentModeState.Error -> showError(state)
                    }
                }
            }
        }
        // The flow emits a pair; nulls are skipped. The pair's second element is passed as
        // startVideo's first argument and its first element as the second.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.videoBgUrl.filterNotNull().collect { result ->
                    binding.clientBleCbfpmVideoBg.startVideo(result.second, result.first)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Bound to RESUMED rather than STARTED, so the Bluetooth dialog is shown or closed
            // only while the fragment is resumed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.btDialogShow.collect { result ->
                    if (result) {
                        // true shows the EnableBluetooth dialog, false closes it.
                        childFragmentManager.showErrorDialog(DialogType.EnableBluetooth)
                    } else {
                        childFragmentManager.closeErrorDialog(DialogType.EnableBluetooth)
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-null event wrapper is handed to process, whose callback receives the
                // action to dispatch.
                viewModel.event.filterNotNull().collect { result ->
                    result.process { action ->
                        when (action) {
                            is OfflinePaymentModeEvent.ShowDialog -> childFragmentManager.showErrorDialog(
                                action.dialogType,
                            )
                            is OfflinePaymentModeEvent.ShowBiometricSuggestion -> showBiometricAlertDialog(action.model)
                            is OfflinePaymentModeEvent.ShowFullEmissionAuth -> showFullEmissionAuth(action.reason)
                            is OfflinePaymentModeEvent.CloseDialog -> childFragmentManager.closeErrorDialog(
                                action.dialogType,
                            )
                            is OfflinePaymentModeEvent.CloseSdk -> closeSdk(action.result)
                        }
                    }
                }
            }
        }
    }

    /**
     * The system back action uses the same close path as the on-screen back and close buttons.
     */
    override fun onBackClicked() {
        viewModel.onCloseClicked()
    }

    /**
     * The video stops whenever the fragment stops. The video collector stops at the same point and
     * resumes collecting when the fragment is started again.
     */
    override fun onStop() {
        super.onStop()
        binding.clientBleCbfpmVideoBg.stopVideo()
    }

    override fun setUpFonts() {
        binding.applyFonts()
    }

    /**
     * toggleState() with its default first hides the error include, so any Content state clears a
     * previous error screen.
     */
    private fun showContent(state: OfflinePaymentModeState.Content) {
        toggleState()

        when (state) {
            is OfflinePaymentModeState.Content.PaymentReady -> {
                showPaymentStep(state)
            }

            is OfflinePaymentModeState.Content.CardSelected -> {
                // Shows the pre-payment group, then fills every card label and the card icon from
                // the priority card.
                showPaymentPreview()
                handleCard(state.priorityCard)
            }

            is OfflinePaymentModeState.Content.PaymentStarted -> {
                showPaymentStarted()
            }

            is OfflinePaymentModeState.Content.ConnectingToTerminal -> {
                // Hides only the pre-payment group and the card selection button; the content
                // container stays as it was.
                hidePaymentPreview()
            }

            is OfflinePaymentModeState.Content.PaymentReset -> {
                // Shows the pre-payment group, selection button and content again, and hides the
                // payment group.
                hidePaymentSteps()
            }

            is OfflinePaymentModeState.Content.PaymentSuccess -> {
                showPaymentSuccess()
            }
        }
    }

    /**
     * The result listener is registered before the dialog is shown and clears itself on its first
     * result, so it handles exactly one answer. Being tied to viewLifecycleOwner, it is also
     * dropped when the view is destroyed.
     */
    private fun showBiometricAlertDialog(biometricSuggestionModel: TwoButtonsDialogModel) {
        with(childFragmentManager) {
            setFragmentResultListener(
                "ClientBleTwoButtonsDialogFragment_REQUEST_KEY",
                viewLifecycleOwner,
            ) { _, result ->
                clearFragmentResultListener("ClientBleTwoButtonsDialogFragment_REQUEST_KEY")
                // Code 1 means enabled and 2 means declined. Any other value becomes null,
                // including an absent key, because Bundle.getInt returns 0 then.
                val isBiometricEnabled: Boolean? = when (result.getInt("ClientBleTwoButtonsDialogFragment_RESULT")) {
                    1 -> true
                    2 -> false
                    else -> null
                }
                viewModel.onBiometricsSuggestionContinue(isBiometricEnabled)
            }
            showTwoButtonsDialog(biometricSuggestionModel)
        }
    }

    // ############### Show content ############### //
    private fun hidePaymentSteps() {
        // Returns the screen to its pre-payment layout. This mirrors showPaymentStep, which hides
        // the pre-payment group and shows the payment group.
        with(binding) {
            clientBleCbfpmPrePaymentGroup.visibility = View.VISIBLE
            clientBleCbfpmCardSelectionButton.visibility = View.VISIBLE
            clientBleCbfpmContent.visibility = View.VISIBLE
            clientBleCbfpmPaymentGroup.visibility = View.GONE
        }
    }
    // ############### Show content ############### //

    // ############### Show content ############### //
    private fun hidePaymentPreview() {
        with(binding) {
            clientBleCbfpmPrePaymentGroup.visibility = View.GONE
            clientBleCbfpmCardSelectionButton.visibility = View.GONE
        }
    }

    private fun handleCard(paymentCard: ListTokensModel.PaymentTool) {
        val context = requireContext()
        // The same card name goes to the error screen, the success screen and the selected-card
        // title.
        val cardName = paymentCard.getCardName(context)

        binding.clientBleCbfpmIncludeError.clientBleCbilpfTvCard.setTextOrMakeInvisible(cardName)
        binding.clientBleCbfpmIncludePaymentSuccess.clientBleCbilpsTvCard.text = cardName
        with(binding.clientBleCbfpmIncludeSelectedCard) {
            clientBleCbilscTvTitle.text = paymentCard.getCardName(requireContext())
            // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            clientBleCbilscTvTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.client_ble_17sp),
            )
            clientBleCbilscTvSubtitle.visibility = View.GONE
            clientBleCbilscIvShowBalance.visibility = View.GONE
            // The proxied logo URL is loaded with coil. The same preview drawable is used while
            // loading and on failure.
            clientBleCbilscIvCardIcon.load(paymentCard.cardLogoUrl?.toProxyUrl()) {
                placeholder(R.drawable.client_ble_ic_card_preview)
                error(R.drawable.client_ble_ic_card_preview)
            }
            binding.clientBleCbfpmContent.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the selected-card include non-clickable and hides its more-cards icon. The returned
     * binding is the same include, after these changes.
     */
    private fun showPaymentPreview(): ClientBleIncludeLayoutSelectedCardBinding {
        toggleState()
        binding.clientBleCbfpmContent.visibility = View.VISIBLE
        binding.clientBleCbfpmPrePaymentGroup.visibility = View.VISIBLE
        return binding.clientBleCbfpmIncludeSelectedCard.apply {
            clientBleCbilscIvMoreCards.visibility = View.GONE
            root.isClickable = false
        }
    }

    private fun showPaymentStarted() {
        binding.clientBleCbfpmContent.visibility = View.GONE
    }

    /**
     * Switches from the pre-payment group to the payment group while keeping the card selection
     * button visible.
     */
    private fun showPaymentStep(state: OfflinePaymentModeState.Content.PaymentReady) {
        with(binding) {
            clientBleCbfpmContent.visibility = View.VISIBLE
            clientBleCbfpmPrePaymentGroup.visibility = View.GONE
            clientBleCbfpmPaymentGroup.visibility = View.VISIBLE
            clientBleCbfpmCardSelectionButton.visibility = View.VISIBLE

            // The amount is formatted once and copied to the main sum, the success screen and the
            // error screen, so all three show identical text.
            clientBleCbfpmTvSum.text =
                state.orderModel.sum.getAmountText(requireContext()).also {
                    clientBleCbfpmIncludePaymentSuccess.clientBleCbilpsPaymentAmount.text = it
                    clientBleCbfpmIncludeError.clientBleCbilpfPaymentAmount.setTextOrMakeInvisible(
                        it,
                    )
                }
        }
    }

    private fun showPaymentSuccess() {
        // Dismisses any snackbar at once. The switch to the success layout waits
        // SUCCESS_VIEW_DELAY (3360 ms) in the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed first.
        snackbar?.dismiss()
        lifecycleScope.launch {
            delay(SUCCESS_VIEW_DELAY)
            with(binding) {
                clientBleCbfpmContent.visibility = View.GONE
                clientBleCbfpmIncludePaymentSuccess.root.visibility = View.VISIBLE
            }
        }
    }
    // ############### Show content ############### //

    private fun showError(state: OfflinePaymentModeState.Error) {
        snackbar?.dismiss()
        // Switches the background to the error video with the flag set to false, while showLoading
        // uses true.
        viewModel.setBackgroundVideo("ERROR_VIDEO_KEY", false)
        when (state) {
            is OfflinePaymentModeState.Error.SimpleError -> showSimpleError(
                message = state.throwable.toScreenDescription(requireContext()),
            )
        }
    }

    /**
     * The auth result is forwarded to the view model. Any other failure is only logged, so the
     * view model gets no callback in that case.
     */
    private fun showFullEmissionAuth(reason: AuthReason) {
        lifecycleScope.launch {
            try {
                val result = emissionsAuth.tryAuth(requireActivity(), reason)
                viewModel.onFullEmissionAuthResult(result)
            } catch (error: Throwable) {
                LoggerFacade.log(
                    message = "showFullEmissionAuth catch error: $error",
                    priority = Priority.ERROR,
                )
                // Rethrowing cancellation lets the coroutine finish as cancelled instead of
                // treating cancellation as a logged failure.
                if (error is CancellationException) throw error
            }
        }
    }

    /**
     * Loading changes only the background video; no view visibility changes here.
     */
    private fun showLoading() {
        viewModel.setBackgroundVideo("TERMINAL_VIDEO_KEY", true)
    }

    /**
     * The error include becomes visible and the main content is hidden. A null message leaves the
     * previous message text in place.
     */
    private fun showSimpleError(message: String?) {
        toggleState(isError = true)
        binding.clientBleCbfpmContent.visibility = View.GONE
        with(binding) {
            message?.let { clientBleCbfpmIncludeError.clientBleCbilpfTvMessage.setTextOrMakeInvisible(it) }
        }
    }

    /**
     * Controls only the error include. Every non-error caller relies on the false default to hide
     * it.
     */
    private fun toggleState(isError: Boolean = false) {
        with(binding) {
            clientBleCbfpmIncludeError.root.visibility = if (isError) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /**
         * Delay in milliseconds before the success layout replaces the content.
         */
        private const val SUCCESS_VIEW_DELAY = 3360L
        const val TAG = "ClientBleOfflinePaymentFragment"

        /**
         * Takes no arguments; everything the screen shows comes from the view model.
         */
        fun newInstance() = ClientBleOfflinePaymentFragment()
    }
}
