/*
 * Hosts an SDK screen flow inside a single container and drives it from SdkFlowViewModel's state
 * stream. States are collected while the fragment is started, and each one toggles the overlay
 * loader and then starts or cancels an auth coroutine, swaps the child screen, pops the back stack
 * or hands a phone auth result back to the activity. Only one auth coroutine runs at a time, held
 * in authJob and shared by both auth paths and onResume. The child fragment back stack is the
 * shared navigation state: the top bar is rebuilt from it on every change, and the back button,
 * goBack and the metric events read it to decide what to do.
 */
package modern.payments.crossoversdk.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.AuthService
import modern.payments.crossoversdk.data.metrics.model.CartCloseType
import modern.payments.crossoversdk.data.metrics.model.OrdersListCloseType
import modern.payments.crossoversdk.data.metrics.model.PaymentCloseType
import modern.payments.crossoversdk.databinding.CoFragmentSdkFlowBinding
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.di.easyViewModel
import modern.payments.crossoversdk.domain.auth.Authenticator
import modern.payments.crossoversdk.domain.auth.EmissionsAuth
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.crossoversdk.domain.model.AuthStage
import modern.payments.crossoversdk.domain.state.OutcomeState.CartScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.CatalogScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.EnterPhoneNumberScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.EnterSumScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.MyOrdersScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.PaymentScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.PhoneAuthWVScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.Screen
import modern.payments.crossoversdk.domain.state.OutcomeState.SdkErrorScreen
import modern.payments.crossoversdk.domain.state.OutcomeState.SuccessPaymentResult
import modern.payments.crossoversdk.presentation.base.BaseFragment
import modern.payments.crossoversdk.presentation.base.SdkTypefaceProvider
import modern.payments.crossoversdk.presentation.model.AppBar
import modern.payments.crossoversdk.presentation.model.PaymentConfig
import modern.payments.crossoversdk.presentation.state.SdkFlowState.CancelAuth
import modern.payments.crossoversdk.presentation.state.SdkFlowState.GoBack
import modern.payments.crossoversdk.presentation.state.SdkFlowState.LaunchBiometricAuth
import modern.payments.crossoversdk.presentation.state.SdkFlowState.LoadingState
import modern.payments.crossoversdk.presentation.state.SdkFlowState.ProceedSuccessPhoneWVAuth
import modern.payments.crossoversdk.presentation.state.SdkFlowState.ShowNewFragment
import modern.payments.crossoversdk.presentation.viewmodel.AmountMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.CartMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.CatalogMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.ErrorMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.OrderListMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.OrdersListScreenSource
import modern.payments.crossoversdk.presentation.viewmodel.PaymentMetricEvent
import modern.payments.crossoversdk.presentation.viewmodel.SdkFlowViewModel
import modern.payments.crossoversdk.presentation.viewmodel.SuccessMetricEvent
import modern.payments.crossoversdk.util.exception.AuthorizationCancelled
import modern.payments.crossoversdk.util.exception.AuthorizationFailed
import modern.payments.crossoversdk.util.exception.BankIsNotInstalled
import modern.payments.crossoversdk.util.exception.BankUnauthorized
import modern.payments.crossoversdk.util.exception.ConfigIsNull
import modern.payments.crossoversdk.util.exception.CreateOrderFailed
import modern.payments.crossoversdk.util.exception.InsufficientFundsOnCards
import modern.payments.crossoversdk.util.exception.ListOrdersFailed
import modern.payments.crossoversdk.util.exception.MerchantDataFailed
import modern.payments.crossoversdk.util.exception.MerchantInactive
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.exception.NotAvailableCards
import modern.payments.crossoversdk.util.exception.PhoneNumberAuthFailed
import modern.payments.crossoversdk.util.exception.SessionIdFailed
import modern.payments.crossoversdk.util.extension.animateRotation
import modern.payments.crossoversdk.util.extension.backStackChangesAsFlow
import modern.payments.crossoversdk.util.logging.LoggerFacade
import modern.payments.crossoversdk.util.logging.Priority

/**
 * Owns a child fragment manager whose back stack entries are named by the same tags used to add
 * the screens, which lets setPhoneWVAuthResult pop by name.
 */
internal class SdkFlowFragment: BaseFragment<CoFragmentSdkFlowBinding>() {

    companion object {

        const val TAG = "SdkFlowFragment"

        fun newInstance() =
            SdkFlowFragment()
    }

    /**
     * User actions and auth outcomes go back to this view model through dispatch, and its
     * viewState decides what the fragment shows next.
     */
    private val viewModel by easyViewModel<SdkFlowViewModel>()

    /**
     * Looked up in EasyDI only on first use and created once per fragment instance; if no factory
     * is registered, the first access throws InstanceNotFoundException.
     */
    private val emissionsAuth by lazy {
        val factory = EasyDI.entitiesMap[EmissionsAuth::class]
            ?: throw InstanceNotFoundException(EmissionsAuth::class)
        factory.create() as EmissionsAuth
    }
    /**
     * Resolved the same way as emissionsAuth. It is used only by tryAuth.
     */
    private val authService by lazy {
        val factory = EasyDI.entitiesMap[AuthService::class]
            ?: throw InstanceNotFoundException(AuthService::class)
        factory.create() as AuthService
    }
    /**
     * Holds the single running auth coroutine. Both auth paths call cancelAuth before storing a
     * new job here, so starting one auth always stops the previous one.
     */
    private var authJob: Job? = null

    override fun getViewBinding() =
        CoFragmentSdkFlowBinding.inflate(layoutInflater)

    override fun setUpViews() {
        setupTopBar()


        // The spinner rotates from the start, and only its container's visibility changes later,
        // in showOverlayLoader.
        binding.coFsfLoading.coProgressCircle.animateRotation()
        // The EmptyFragment is added only when the container is empty, so a child fragment
        // restored after recreation is not covered. It is not put on the back stack, which is how
        // onBackTapped recognises the starting state.
        if (childFragmentManager.findFragmentById(R.id.co_fsf_content) == null)
            childFragmentManager.beginTransaction()
                .add(R.id.co_fsf_content, EmptyFragment.newInstance(), null)
                .commit()
    }

    override fun setUpFonts() {
        binding.coFsfTitle.typeface = SdkTypefaceProvider.semibold
        binding.coFsfOrdersBtn.typeface = SdkTypefaceProvider.semibold
    }

    override fun observeViewModel() {
        // With repeatOnLifecycle(STARTED), collection stops when the fragment stops and starts
        // again from the flow on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { data ->
                    data.process { state ->
                        state.run {
                            // Every emission sets the loader: it shows for both LoadingState
                            // variants and hides for all other states.
                            showOverlayLoader(this is LoadingState)

                            when(this) {
                                is LoadingState.Initial -> Unit
                                is LoadingState.Auth -> tryAuth(authMethod, authStage)
                                is LaunchBiometricAuth -> showFullEmissionAuth(reason, authType)
                                is CancelAuth -> cancelAuth()
                                is ShowNewFragment -> showFragment(screen)
                                is GoBack -> goBack()
                                is ProceedSuccessPhoneWVAuth -> setPhoneWVAuthResult(bundle)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the AuthService login for the given method and stage. On success the same stage is
     * reported back with OnSuccessfulAuth, and any other failure is reported with OnError.
     */
    private fun tryAuth(authMethod: AuthService.AuthMethod, stage: AuthStage) {
        cancelAuth()
        authJob = lifecycleScope.launch {
            // The call starts only after 500 ms. Because delay is cancellable, a cancelAuth during
            // this window means auth is never attempted.
            delay(500L)
            authService.auth(authMethod, stage, requireActivity())
                .onSuccess { viewModel.dispatch(SdkFlowViewModel.OnSuccessfulAuth(stage)) }
                .onFailure {
                    // A cancellation returned inside the Result is left out, so cancelling through
                    // cancelAuth does not produce an error screen.
                    if (it !is CancellationException)
                        viewModel.dispatch(SdkFlowViewModel.OnError(it)) }
        }
    }

    /**
     * Cancels the stored job only if it is still active, and logs only in that case.
     */
    private fun cancelAuth() {
        authJob?.let {
            if (it.isActive) {
                LoggerFacade.log(
                    message = "Auth job was cancelled!"
                )
                it.cancel()
            }
        }
        // The job is cleared even if it had already finished, so the check in onResume no longer
        // sees it as active.
        authJob = null
    }

    /**
     * Starts biometric or emission auth for the given reason and passes the authType callback
     * through to EmissionsAuth. The result, whatever it is, goes to the view model.
     */
    private fun showFullEmissionAuth(
        reason: AuthReason,
        authType: (Authenticator.AuthType) -> Unit
    ) {
        cancelAuth()
        authJob = lifecycleScope.launch {
            try {
                val result = emissionsAuth.tryAuth(reason, requireActivity(), authType)
                viewModel.dispatch(SdkFlowViewModel.OnEmissionAuthResultReceived(result))
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine finishes as cancelled. Any other
                // failure is dispatched to the view model as an error.
                if (e is CancellationException)
                    throw e
                viewModel.dispatch(SdkFlowViewModel.OnError(e))
            }
        }
    }

    /**
     * Maps each Screen to its fragment. Object screens are matched by equality, and screens that
     * carry data are matched by type so their payload can be passed to newInstance.
     */
    private fun showFragment(screen: Screen) {
        when(screen) {
            CatalogScreen -> showCatalogFragment()
            EnterSumScreen -> showEnterSumFragment()
            EnterPhoneNumberScreen -> showPhoneNumberFragment()
            CartScreen -> showCartFragment()
            is MyOrdersScreen -> showMyOrdersFragment(screen.source)
            is PhoneAuthWVScreen -> showPhoneAuthFragment(screen.phone)
            is PaymentScreen -> showPaymentFragment(screen.config)
            is SuccessPaymentResult -> showSuccessFragment(screen.amount)
            is SdkErrorScreen -> showErrorFragment(screen.e)
        }
    }

    /**
     * Sends the catalog metric before the request, then asks the view model for the orders list
     * with source PAY instead of opening the fragment directly.
     */
    private fun onOrdersTapped(view: View) {
        sendShowOrdersMetricEvent()
        viewModel.dispatch(SdkFlowViewModel.SetNewState(
            screen = MyOrdersScreen(OrdersListScreenSource.PAY)
        ))
    }

    private fun onBackTapped(view: View) {
        // The metric is sent first because it inspects the fragment currently in the container,
        // before any navigation replaces it.
        sendCloseTappedMetricEvent()

        // На пустом фрагменте кнопка закрывает SDK, на остальных экранах работает как «назад»
        if(childFragmentManager.findFragmentById(R.id.co_fsf_content) is EmptyFragment)
            viewModel.dispatch(SdkFlowViewModel.CancelAction)
        else
            viewModel.dispatch(SdkFlowViewModel.BackAction)
    }

    /**
     * Каждый раз при нажатии на кнопку "Закрыть" эмитятся ивенты для метрик
     */
    private fun sendCloseTappedMetricEvent() {
        // Picks the close event by the type of the fragment currently shown. Screens not listed
        // here, such as EmptyFragment or the phone number screens, send nothing.
        when (childFragmentManager.findFragmentById(R.id.co_fsf_content)) {
            is COCatalogFragment -> {
                viewModel.handleMetricEvent(CatalogMetricEvent.CloseTapped)
            }

            is COAmountFragment -> {
                viewModel.handleMetricEvent(AmountMetricEvent.CloseTapped)
            }

            is COOrderListFragment -> {
                viewModel.handleMetricEvent(
                    OrderListMetricEvent.OrdersClosed(closeType = OrdersListCloseType.BUTTON)
                )
            }

            is COPaymentFragment -> {
                viewModel.handleMetricEvent(
                    PaymentMetricEvent.BackTapped(type = PaymentCloseType.BUTTON)
                )
            }

            is CartFragment -> {
                viewModel.handleMetricEvent(
                    CartMetricEvent.Closed(cartCloseType = CartCloseType.BUTTON)
                )
            }

            is SuccessFragment -> {
                viewModel.handleMetricEvent(
                    SuccessMetricEvent.Closed
                )
            }

            is ErrorFragment -> {
                viewModel.handleMetricEvent(
                    ErrorMetricEvent.Closed
                )
            }
        }
    }

    /**
     * При нажатии на кнопку "Мои заказы" эмитится ивент для метрик
     */
    private fun sendShowOrdersMetricEvent() {
        // Only the catalog screen reports this tap. On any other screen the button sends no
        // metric.
        when (childFragmentManager.findFragmentById(R.id.co_fsf_content)) {
            is COCatalogFragment -> {
                viewModel.handleMetricEvent(CatalogMetricEvent.ShowOrdersTapped)
            }
        }
    }

    /**
     * The loader is a view inside this fragment's layout, so hiding it leaves the child screen
     * underneath unchanged.
     */
    private fun showOverlayLoader(show: Boolean) {
        binding.coFsfLoading.root.isVisible = show
    }

    /**
     * Every show function passes true for addToBackStack, so each new screen becomes a poppable
     * back stack entry named by its tag.
     */
    private fun showCatalogFragment() {
        transitToFragment(
            newFragment = COCatalogFragment.newInstance(), tag = "COCatalogFragment", true
        )
    }

    private fun showEnterSumFragment() {
        transitToFragment(COAmountFragment.newInstance(), "COAmountFragment", true)
    }

    private fun showPhoneNumberFragment() {
        transitToFragment(PhoneNumberFragment.newInstance(), "PhoneNumberFragment", true)
    }

    /**
     * This tag differs from the class name. The popBackStack by name in setPhoneWVAuthResult
     * targets the earlier "PhoneNumberFragment" entry, which removes this screen as well.
     */
    private fun showPhoneAuthFragment(phone: String) {
        transitToFragment(
            PhoneNumberAuthFragment.newInstance(phone), "PhoneNumberAuthViaWebViewFragment", true
        )
    }

    private fun showCartFragment() {
        transitToFragment(newFragment = CartFragment.newInstance(), tag = "CartFragment", true)
    }

    private fun showMyOrdersFragment(source: OrdersListScreenSource) {
        transitToFragment(
            newFragment = COOrderListFragment.newInstance(source), tag = "COOrderListFragment", true
        )
    }

    private fun showPaymentFragment(config: PaymentConfig) {
        transitToFragment(COPaymentFragment.newInstance(config), "COPaymentFragment", true)
    }

    private fun showSuccessFragment(amount: Long) {
        transitToFragment(
            newFragment = SuccessFragment.newInstance(amount), tag = "SuccessFragment", true
        )
    }

    /**
     * Builds the top bar from the appBarSettings of the last fragment in the child manager. It
     * returns null when that fragment is not a BaseFragment or has no settings, and null hides the
     * whole bar. The icon depends on depth: with the catalog as the only entry the count is 1, so
     * the close icon is used; after pushing the cart the count is 2, so the back arrow is used.
     */
    internal fun getAppBar(): AppBar? {
        val currentFragment = childFragmentManager.fragments.lastOrNull() as? BaseFragment<*>
        val title = currentFragment?.appBarSettings?.titleResource
        val iconResource: Int? = if (currentFragment?.appBarSettings?.showNavigationIcon == true) {
            if (childFragmentManager.backStackEntryCount <= 1) R.drawable.co_ic_close_24 else R.drawable.co_ic_back_arrow_24
        } else null
        val showOrdersButton = currentFragment?.appBarSettings?.showOrdersButton

        return currentFragment?.appBarSettings?.run {
            AppBar(
                icon = iconResource,
                title = title,
                showOrdersButton = showOrdersButton ?: false
            )
        }
    }

    /**
     * Click listeners and the initial state are set before the first back stack change. After
     * that, every change recomputes the bar, and collectLatest drops an update that is still
     * running when a newer change arrives.
     */
    private fun setupTopBar() {
        binding.coFsfBackButton.setOnClickListener { v -> onBackTapped(v) }
        binding.coFsfOrdersBtn.setOnClickListener { v -> onOrdersTapped(v) }

        setInitialTopBarState()

        lifecycleScope.launch {
            childFragmentManager.backStackChangesAsFlow().collectLatest {
                getAppBar().let { appBar ->
                    binding.coFsfAppbar.isVisible = appBar != null
                    binding.coFsfBackButton.isVisible = appBar?.icon != null
                    appBar?.icon?.let { iconResource ->
                        binding.coFsfBackButton.setImageResource(iconResource)
                    }
                    // A screen without a title resource clears the text instead of keeping the
                    // previous screen's title.
                    binding.coFsfTitle.text = appBar?.title?.let {
                        getString(it)
                    } ?: ""
                    binding.coFsfOrdersBtn.isVisible = appBar?.showOrdersButton ?: false
                }
            }
        }
    }

    /**
     * This is the bar shown before any back stack change, over EmptyFragment: visible, close icon,
     * no orders button.
     */
    private fun setInitialTopBarState() {
        binding.coFsfAppbar.visibility = View.VISIBLE
        binding.coFsfOrdersBtn.visibility = View.GONE
        binding.coFsfBackButton.visibility = View.VISIBLE
        binding.coFsfBackButton.setImageResource(R.drawable.co_ic_close_24)
    }

    /**
     * When the fragment resumes while an auth coroutine is still running, for example after
     * another activity had the foreground, the view model is asked to check the bank app auth with
     * the current activity.
     */
    override fun onResume() {
        super.onResume()
        if (authJob?.isActive == true) {
            viewModel.dispatch(SdkFlowViewModel.CheckBankAppAuth(requireActivity()))
        }
    }

    /**
     * Title and subtitle are chosen by two separate mappings, so one error can combine different
     * texts. For example, ConfigIsNull gives the loading-data title with the bank-auth-failed
     * subtitle. A null error falls into both else branches.
     */
    private fun showErrorFragment(error: Throwable?) {
        LoggerFacade.log(
            message = "Show error $error",
            priority = Priority.ERROR
        )
        val subtitle = when {
            error is NetworkError -> R.string.co_network_subtitle_error

            error is AuthorizationCancelled -> R.string.co_exception_bank_was_not_auth_subtitle

            error is AuthorizationFailed || error is ConfigIsNull -> R.string.co_exception_bank_auth_failed_subtitle

            error is BankIsNotInstalled -> R.string.co_exception_install_application_subtitle

            error is CreateOrderFailed -> R.string.co_exception_create_order_subtitle

            error is MerchantDataFailed || error is SessionIdFailed || error is BankUnauthorized -> R.string.co_exception_loading_data_subtitle

            // A MerchantInactive that carries a reason gets no subtitle resource. Its reason text
            // is passed as the subtitle below instead, and its title falls through to the
            // payment-failed default.
            error is MerchantInactive -> if (error.reason == null) R.string.co_exception_merchant_inactive else null

            error is ListOrdersFailed -> R.string.co_exception_common_loading_failed_subtitle

            else -> R.string.co_try_again_or_select_other_payment_way
        }

        // PhoneNumberAuthFailed appears only in this mapping, so its subtitle comes from the
        // default retry text.
        val title = when {
            error is NetworkError -> R.string.co_network_error

            error is AuthorizationCancelled ||
            error is AuthorizationFailed ||
            error is BankUnauthorized ||
            // на Error фрагменте нету отличия между ошибками получения session_id и авторизации
            error is SessionIdFailed ||
            error is PhoneNumberAuthFailed -> R.string.co_exception_bank_auth_failed

            error is CreateOrderFailed -> R.string.co_exception_create_order_failed

            error is BankIsNotInstalled -> R.string.co_exception_install_application

            error is ConfigIsNull ||
            error is MerchantDataFailed -> R.string.co_exception_loading_data_failed

            error is InsufficientFundsOnCards -> R.string.co_no_money_on_card_top_up_balance

            error is NotAvailableCards -> R.string.co_no_available_cards

            error is ListOrdersFailed -> R.string.co_exception_loading_failed

            else -> R.string.co_exception_payment_failed
        }

        // Error screens are pushed onto the back stack like any other screen, so going back from
        // one returns to the screen below it.
        transitToFragment(
            ErrorFragment.newInstance(
                titleRes = title,
                subtitleRes = subtitle,
                subtitle = (error as? MerchantInactive)?.reason
            ), "ErrorFragment", true
        )
    }

    /**
     * Pops only while more than one entry exists. For catalog then cart the count is 2, so back
     * returns to the catalog; on the catalog the count is 1, so the SDK is cancelled instead of
     * popping back to EmptyFragment.
     */
    private fun goBack() {
        val backStackSize = childFragmentManager.backStackEntryCount
        if (backStackSize > 1) {
            childFragmentManager.popBackStack()
        } else {
            viewModel.dispatch(SdkFlowViewModel.CancelAction)
        }
    }

    /**
     * The inclusive pop by name removes the "PhoneNumberFragment" entry and every entry above it,
     * including the web view auth screen. The bundle is then posted on the activity's fragment
     * manager under "PHONE_WEB_AUTH_REQUEST", so the listener must be registered there, not on
     * this child manager.
     */
    private fun setPhoneWVAuthResult(bundle: Bundle) {
        childFragmentManager.popBackStack(
            "PhoneNumberFragment", POP_BACK_STACK_INCLUSIVE
        )
        requireActivity().supportFragmentManager
            .setFragmentResult("PHONE_WEB_AUTH_REQUEST", bundle)
    }

    /**
     * Returns early when the first child fragment already has the requested tag, so a repeated
     * state does not stack the same screen again. The tag is also used as the back stack entry
     * name.
     */
    private fun transitToFragment(
        newFragment: Fragment, tag: String, addToBackStack: Boolean = false
    ) {
        if (childFragmentManager.fragments[0]?.tag == tag)
            return

        childFragmentManager.beginTransaction()
            .replace(R.id.co_fsf_content, newFragment, tag)
            .withBackStack(addToBackStack, tag)
            .commit()
    }

    /**
     * Wraps the conditional addToBackStack so the transaction can still be built as a single
     * chain.
     */
    private fun FragmentTransaction.withBackStack(enabled: Boolean, name: String): FragmentTransaction {
        if (enabled) {
            addToBackStack(name)
        }
        return this
    }
}
