package modern.payments.clientBle.presentation.fragment

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import coil.load
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import modern.payments.clientBle.R
import modern.payments.clientBle.api.mapper.toScreenDescription
import modern.payments.clientBle.databinding.ClientBleFragmentPaymentBinding
import modern.payments.clientBle.di.EasyDI
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.auth.EmissionsAuth
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.usecase.BankAuthUseCase
import modern.payments.clientBle.presentation.base.BaseFragment
import modern.payments.clientBle.presentation.fragment.action.PaymentModeAction
import modern.payments.clientBle.presentation.fragment.state.PaymentModeState
import modern.payments.clientBle.presentation.model.TwoButtonsDialogModel
import modern.payments.clientBle.presentation.util.extension.applyFonts
import modern.payments.clientBle.presentation.util.extension.getAmountText
import modern.payments.clientBle.presentation.util.extension.getCardName
import modern.payments.clientBle.presentation.util.extension.setTextOrMakeInvisible
import modern.payments.clientBle.presentation.util.extension.showTwoButtonsDialog
import modern.payments.clientBle.presentation.util.extension.toProxyUrl
import modern.payments.clientBle.presentation.viewModel.ClientBlePaymentViewModel
import modern.payments.clientBle.util.auth.authenticators.NmtCoordinator
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * Экран онлайн платежа: карта из банка, сумма с терминала, оплата
 */
class ClientBlePaymentFragment : BaseFragment<ClientBleFragmentPaymentBinding>() {

    private val viewModel: ClientBlePaymentViewModel by lazy {
        ClientBlePaymentViewModelProvider(this, null).invoke()
    }
    private val emissionsAuth: EmissionsAuth by lazy {
        EasyDI.rootLocator.resolve(EmissionsAuth::class, null)
    }
    private val bankAuthUseCase: BankAuthUseCase by lazy {
        EasyDI.rootLocator.resolve(BankAuthUseCase::class, null)
    }
    private val nmtCoordinator: NmtCoordinator by lazy {
        EasyDI.rootLocator.resolve(NmtCoordinator::class, null)
    }

    /**
     * The running bank or emission auth; a cancelled phone auth cancels it.
     */
    var emissionsAuthJob: Job? = null

    override val needSwipe = true

    override val viewBinding get() = ClientBleFragmentPaymentBinding.inflate(layoutInflater)

    override fun initClickListeners() {
        super.initClickListeners()
        with(binding) {
            clientBleCbfpmIbBack.setOnClickListener { viewModel.onCloseClicked() }
            clientBleCbfpmIbClose.setOnClickListener { viewModel.onCloseClicked() }
            clientBleCbfpmBtnPay.setOnClickListener { viewModel.pay() }
            clientBleCbfpmCardSelectionButton.setOnClickListener { viewModel.onSelectCardClicked() }
            clientBleCbfpmIncludeSelectedCard.clientBleCbilscIvShowBalance.setOnClickListener {
                viewModel.changeCardBalanceVisibility()
            }
            clientBleCbfpmIncludePaymentSuccess.clientBleCbilpsConfirmButton.setOnClickListener {
                viewModel.onSuccessButtonClicked()
            }
            clientBleCbfpmIncludeError.clientBleCbilpfConfirmButton.setOnClickListener {
                viewModel.onCloseClicked()
            }
        }
    }

    override fun observeState() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            StateObserver(this@ClientBlePaymentFragment, Lifecycle.State.STARTED, viewModel.screenState, this@ClientBlePaymentFragment).observe()
        }
        owner.lifecycleScope.launch {
            VideoObserver(this@ClientBlePaymentFragment, Lifecycle.State.STARTED, viewModel.videoBgUrl.filterNotNull(), this@ClientBlePaymentFragment).observe()
        }
        owner.lifecycleScope.launch {
            BalanceVisibilityObserver(this@ClientBlePaymentFragment, Lifecycle.State.STARTED, viewModel.balanceVisibility, this@ClientBlePaymentFragment).observe()
        }
        owner.lifecycleScope.launch {
            CancelAuthObserver(this@ClientBlePaymentFragment, Lifecycle.State.STARTED, nmtCoordinator.cancelEvent, this@ClientBlePaymentFragment).observe()
        }
        owner.lifecycleScope.launch {
            // The Bluetooth dialog is shown or closed only while the screen is resumed.
            observeBluetoothDialogOnLifecycle(this@ClientBlePaymentFragment, Lifecycle.State.RESUMED, viewModel.btDialogShow)
        }
        owner.lifecycleScope.launch {
            observeEventOnLifecycle(this@ClientBlePaymentFragment, Lifecycle.State.STARTED, viewModel.event.filterNotNull())
        }
    }

    /**
     * Coming back from the bank app without a result cancels the pending bank auth.
     */
    override fun onResume() {
        super.onResume()
        viewModel.checkBankAppAuth(requireActivity())
    }

    override fun onBackClicked() {
        viewModel.onCloseClicked()
    }

    /**
     * The background video is stopped whenever the screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        binding.clientBleCbfpmVideoBg.stopVideo()
    }

    override fun setUpFonts() {
        binding.applyFonts()
    }

    fun showLoading(isTerminalVideoDownloaded: Boolean) {
        // The loading overlay stays until the terminal video starts.
        binding.clientBleCbfpmIncludeLoading.root.visibility =
            if (isTerminalVideoDownloaded) View.GONE else View.VISIBLE
        viewModel.setBackgroundVideo("TERMINAL_VIDEO_KEY", true)
    }

    fun showContent(state: PaymentModeState.Content) {
        toggleState()
        when (state) {
            is PaymentModeState.Content.CardSelected -> {
                showPaymentPreview(state.severalCards)
                handleCard(state.priorityCard)
            }
            is PaymentModeState.Content.OnPaymentToolAvailable -> {
                binding.clientBleCbfpmCardSelectionButton.visibility =
                    if (state.severalCards) View.VISIBLE else View.GONE
            }
            is PaymentModeState.Content.PaymentReady -> {
                handleCard(state.selectedCard)
                showPaymentStep(state)
            }
            is PaymentModeState.Content.PaymentReset -> {
                handleCard(state.selectedCard)
                hidePaymentSteps()
            }
            is PaymentModeState.Content.ConnectingToTerminal -> hidePaymentPreview()
            is PaymentModeState.Content.PaymentStarted -> binding.clientBleCbfpmContent.visibility = View.GONE
            is PaymentModeState.Content.PaymentSuccess -> showPaymentSuccess()
        }
    }

    fun showError(state: PaymentModeState.Error) {
        snackbar?.dismiss()
        viewModel.setBackgroundVideo("ERROR_VIDEO_KEY", false)
        when (state) {
            is PaymentModeState.Error.SimpleError -> {
                toggleState(isError = true)
                binding.clientBleCbfpmContent.visibility = View.GONE
                state.throwable.toScreenDescription(requireContext())?.let {
                    binding.clientBleCbfpmIncludeError.clientBleCbilpfTvMessage.setTextOrMakeInvisible(it)
                }
            }
        }
    }

    fun setBalanceVisibility(isVisible: Boolean) {
        with(binding.clientBleCbfpmIncludeSelectedCard) {
            clientBleCbfpmDotsMask.visibility = if (isVisible) View.GONE else View.VISIBLE
            clientBleCbilscTvSubtitle.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Bank authorization: the bank app when installed, else the phone web flow.
     */
    fun tryBankAuth() {
        emissionsAuthJob = lifecycleScope.launch {
            val activity = requireActivity()
            val result = bankAuthUseCase.tryAuth(activity, AuthReason.INITIAL_AUTH)
            viewModel.dispatch(PaymentModeAction.OnBankAuthResultReceived(result, activity))
        }
    }

    fun showFullEmissionAuth(reason: AuthReason) {
        // The fragment's lifecycleScope, not the view's, so the auth flow outlives a recreated view.
        emissionsAuthJob = lifecycleScope.launch {
            try {
                val result = emissionsAuth.tryAuth(requireActivity(), reason)
                viewModel.onFullEmissionAuthResult(result, activity)
            } catch (error: Throwable) {
                LoggerFacade.log(message = "showFullEmissionAuth catch error: $error", priority = Priority.ERROR)
                if (error is CancellationException) throw error
            }
        }
    }

    fun showBiometricAlertDialog(biometricSuggestionModel: TwoButtonsDialogModel, reason: AuthReason) {
        with(childFragmentManager) {
            setFragmentResultListener(
                "ClientBleTwoButtonsDialogFragment_REQUEST_KEY",
                viewLifecycleOwner,
            ) { _, result ->
                clearFragmentResultListener("ClientBleTwoButtonsDialogFragment_REQUEST_KEY")
                // 1 enables, 2 declines; anything else, including an absent key, is no choice.
                val isBiometricEnabled: Boolean? = when (result.getInt("ClientBleTwoButtonsDialogFragment_RESULT")) {
                    1 -> true
                    2 -> false
                    else -> null
                }
                viewModel.onBiometricsSuggestionContinue(isBiometricEnabled, reason)
            }
            showTwoButtonsDialog(biometricSuggestionModel)
        }
    }

    /**
     * The card list opens in its sheet, which closes once a card is chosen.
     */
    fun openCardListBottomSheet(orderSum: Long?) {
        ClientBleBottomSheetDialogFragment.newInstance(
            ClientBleBottomSheetDialogFragment.StartFragment.PaymentCardSelection(orderSum),
        ).show(childFragmentManager, ClientBleBottomSheetDialogFragment.BOTTOM_SHEET_FRAGMENT)
    }

    fun showNotEnoughMoneySnackbar(paymentTool: ListTokensModel.PaymentTool?) {
        val text = paymentTool?.let {
            getString(R.string.client_ble_exception_no_money_on_card_select_other_subtitle)
        } ?: getString(R.string.client_ble_no_money_on_card_top_up_balance)
        showSnackbar(binding.clientBleCbfpmContent, text)
    }

    private fun handleCard(paymentCard: ListTokensModel.PaymentTool) {
        val cardName = paymentCard.getCardName(requireContext())
        binding.clientBleCbfpmIncludeError.clientBleCbilpfTvCard.setTextOrMakeInvisible(cardName)
        binding.clientBleCbfpmIncludePaymentSuccess.clientBleCbilpsTvCard.text = cardName
        with(binding.clientBleCbfpmIncludeSelectedCard) {
            clientBleCbilscTvTitle.text = cardName
            clientBleCbilscTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.client_ble_17sp))
            clientBleCbilscTvSubtitle.text = paymentCard.amountData.getAmountText(requireContext())
            clientBleCbilscIvCardIcon.load(paymentCard.cardLogoUrl?.toProxyUrl()) {
                placeholder(R.drawable.client_ble_ic_card_preview)
                error(R.drawable.client_ble_ic_card_preview)
            }
        }
    }

    private fun showPaymentPreview(severalCards: Boolean) {
        with(binding) {
            clientBleCbfpmContent.visibility = View.VISIBLE
            clientBleCbfpmPrePaymentGroup.visibility = View.VISIBLE
            clientBleCbfpmIncludeSelectedCard.clientBleCbilscIvMoreCards.visibility =
                if (severalCards) View.VISIBLE else View.GONE
        }
    }

    private fun hidePaymentPreview() {
        with(binding) {
            clientBleCbfpmPrePaymentGroup.visibility = View.GONE
            clientBleCbfpmCardSelectionButton.visibility = View.GONE
        }
    }

    private fun hidePaymentSteps() {
        with(binding) {
            clientBleCbfpmPrePaymentGroup.visibility = View.VISIBLE
            clientBleCbfpmContent.visibility = View.VISIBLE
            clientBleCbfpmPaymentGroup.visibility = View.GONE
        }
    }

    private fun showPaymentStep(state: PaymentModeState.Content.PaymentReady) {
        with(binding) {
            clientBleCbfpmContent.visibility = View.VISIBLE
            clientBleCbfpmPrePaymentGroup.visibility = View.GONE
            clientBleCbfpmPaymentGroup.visibility = View.VISIBLE
            clientBleCbfpmCardSelectionButton.visibility = if (state.severalCards) View.VISIBLE else View.GONE
            clientBleCbfpmTvSum.text = state.orderModel.sum.getAmountText(requireContext()).also {
                clientBleCbfpmIncludePaymentSuccess.clientBleCbilpsPaymentAmount.text = it
                clientBleCbfpmIncludeError.clientBleCbilpfPaymentAmount.setTextOrMakeInvisible(it)
            }
        }
    }

    private fun showPaymentSuccess() {
        snackbar?.dismiss()
        lifecycleScope.launch {
            delay(SUCCESS_VIEW_DELAY)
            with(binding) {
                clientBleCbfpmContent.visibility = View.GONE
                clientBleCbfpmIncludePaymentSuccess.root.visibility = View.VISIBLE
            }
        }
    }

    private fun toggleState(isError: Boolean = false) {
        binding.clientBleCbfpmIncludeError.root.visibility = if (isError) View.VISIBLE else View.GONE
    }

    companion object {
        private const val SUCCESS_VIEW_DELAY = 3360L

        fun newInstance() = ClientBlePaymentFragment()
    }
}
