/*
 * Runs the cart screen: it exposes the repository's cart as StateFlows for the total, the visible
 * products, the comment and the merchant, and turns user actions into repository updates or
 * reducer intents. Every action from dispatch runs in a coroutine on the IO dispatcher. The pay
 * flow first shows loading, then gets order data for the current total and registers the order
 * with the current products and comment. It then opens payment or an error screen through the
 * reducer. Metric events from the screen are forwarded to CartScreenEvent.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import modern.payments.crossoversdk.data.metrics.events.CartScreenEvent
import modern.payments.crossoversdk.data.metrics.model.CartCloseType
import modern.payments.crossoversdk.data.network.model.response.ShortProduct
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.storage.COSdkStorage
import modern.payments.crossoversdk.domain.usecase.GetOrderDataUseCase
import modern.payments.crossoversdk.domain.usecase.RegisterOrderUseCase
import modern.payments.crossoversdk.presentation.base.BaseViewModel
import modern.payments.crossoversdk.presentation.model.CommentViewState
import modern.payments.crossoversdk.presentation.model.PaymentConfig

class CartViewModel(
    private val sdkReducer: COSdkReducer,
    sdkStorage: COSdkStorage,
    configRepository: ConfigRepository,
    private val productsInCartRepository: ProductsInCartRepository,
    private val getOrderDataUseCase: GetOrderDataUseCase,
    private val registerOrderUseCase: RegisterOrderUseCase,
    private val cartScreenEvent: CartScreenEvent
) : BaseViewModel<BaseViewModel.ViewAction>() {

    /**
     * The one cart source that the total and product flows both map from, so the two stay in step.
     */
    private val cart = productsInCartRepository.cartFlow

    /**
     * Pairs the stored comment text with whether the SHOW_COMMENT feature is on in the SDK config.
     * It holds an empty CommentViewState until both sources have emitted.
     */
    val comment: StateFlow<CommentViewState> = combine(
        productsInCartRepository.commentFlow,
        configRepository.sdkConfigFlow
            .map { sdkConfig ->
                sdkConfig.isFeatureEnabled(FeatureName.SHOW_COMMENT)
            },
        ::CommentViewState,
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = CommentViewState(),
    )

    /**
     * Null means the cart has not emitted yet, not that it is empty. The init block and
     * goToPayment both tell the two cases apart.
     */
    val cartTotalPrice: StateFlow<Long?> = cart
        .map { cartDetails -> cartDetails.totalAmount }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Keeps only products whose count is above zero, so lowering a product to zero drops it from
     * this list.
     */
    val cartProducts = cart
        .map { cartDetails -> cartDetails.nonZeroProducts }
        .stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    /**
     * The merchant data is read from storage once, when the view model is built, and is not
     * refreshed later.
     */
    val merchantInfo = flowOf(sdkStorage.merchantDataNullable)
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    init {
        // Leave the cart once it becomes empty
        cartTotalPrice
            .filterNotNull()
            .onEach { totalPrice ->
                if (totalPrice <= 0) {
                    // The null start value is filtered out above, so this runs only for real
                    // totals. A total of 0 or less records an EMPTY close and then leaves the
                    // screen.
                    cartScreenEvent.cartClosed(CartCloseType.EMPTY)
                    dispatch(BackAction)
                }
            }
            .launchIn(viewModelScope)
    }

    fun dispatch(action: CartAction) {
        // Each call starts its own coroutine, so a call returns before its repository or reducer
        // work is done.
        viewModelScope.launch(Dispatchers.IO) {
            when (action) {
                is AddProductToCart -> {
                    productsInCartRepository.addProduct(action.product)
                }
                BackAction -> {
                    sdkReducer.intent(COSdkAction.BackAction)
                }
                is OnPayClick -> {
                    // Uses the comment value held at the moment Pay is handled.
                    val commentState = comment.value
                    goToPayment(commentState.text)
                }
                is OnCommentModify -> productsInCartRepository.modifyComment(action.newText)
                is RemoveProductFromCart -> {
                    productsInCartRepository.decreaseProductCount(action.productId)
                }
            }
        }
    }

    private suspend fun goToPayment(comment: String) {
        // Loading is shown before the order calls, and both outcomes below replace it with another
        // screen.
        sdkReducer.intent(COSdkAction.LoadingSdkAction)

        // If the cart has not emitted, the order data is asked for with 0L.
        val priceResult = getOrderDataUseCase(cartTotalPrice.value ?: 0L)

        // A failure from the price lookup is wrapped again so one when can handle both steps.
        // Registration runs only after a successful lookup.
        val orderResult = when (priceResult) {
            is Result.Failure -> Result.Failure(priceResult.exception)
            is Result.Success -> registerOrderUseCase(
                cartItems = cartProducts.value,
                orderData = priceResult.data,
                comment = comment
            )
        }
        // A failure from either step leads to the SDK error screen with its exception.
        when (orderResult) {
            is Result.Failure ->
                sdkReducer.intent(COSdkAction.ShowScreenAction(OutcomeState.SdkErrorScreen(orderResult.exception)))

            is Result.Success -> {
                // The amount comes from the registered order, not from cartTotalPrice.
                val paymentConfig = PaymentConfig(
                    amount = orderResult.data.amount,
                    verificationCode = orderResult.data.verificationCode,
                )

                sdkReducer.intent(COSdkAction.GotoPaymentAction(config = paymentConfig))
            }
        }
    }

    override fun handleMetricEvent(metricEvent: BaseViewModel.MetricEvent) {
        // Any metric event that is not a CartMetricEvent fails this cast with a
        // ClassCastException.
        when (val event = metricEvent as CartMetricEvent) {
            is CartMetricEvent.CommentCancel -> {
                cartScreenEvent.cartCommentCancel()
            }

            is CartMetricEvent.CommentSaved -> {
                cartScreenEvent.cartCommentSaved()
            }

            is CartMetricEvent.CommentTapped -> {
                cartScreenEvent.cartCommentTapped()
            }

            is CartMetricEvent.MinusTapped -> {
                // The size counts distinct products with a non-zero count at the moment the event
                // is handled. For example, two products with counts 3 and 1 give 2.
                cartScreenEvent.cartMinusTapped(event.productId, cartProducts.value.size)
            }

            is CartMetricEvent.PayTapped -> {
                cartScreenEvent.cartPayTapped()
            }

            is CartMetricEvent.PlusTapped -> {
                cartScreenEvent.cartPlusTapped(event.productId, cartProducts.value.size)
            }

            is CartMetricEvent.Shown -> {
                cartScreenEvent.cartShown()
            }

            is CartMetricEvent.Closed -> {
                cartScreenEvent.cartClosed(event.cartCloseType)
            }
        }
    }

    /**
     * Sealed, so the when in dispatch must cover every action listed below.
     */
    sealed interface CartAction
    data object OnPayClick : CartAction
    data class OnCommentModify(val newText: String) : CartAction
    data class RemoveProductFromCart(val productId: String) : CartAction
    data class AddProductToCart(val product: ShortProduct) : CartAction
    data object BackAction : CartAction
}
