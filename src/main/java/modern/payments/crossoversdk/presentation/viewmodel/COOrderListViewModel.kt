/*
 * Drives the orders list screen by turning OrderListAction values into COOrderListState snapshots,
 * one-shot navigation events and reducer intents, and by forwarding metric events to
 * OrdersListScreenEvent. List data comes from a lazily built pager whose OrderDataSource reads a
 * questions hint taken from the SDK config flow. How an Error action is handled depends on the SDK
 * request. When it is a COOrdersRequest, one error screen is handed to the reducer; otherwise the
 * screen shows an inline error state. The latest error is kept in errorMetricEventCallback so that
 * a later OrdersShown metric can report it.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.api.COOrdersRequest
import modern.payments.crossoversdk.data.metrics.events.OrdersListScreenEvent
import modern.payments.crossoversdk.data.metrics.model.OrdersSource
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.reducer.COSdkAction
import modern.payments.crossoversdk.domain.reducer.COSdkReducer
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.domain.state.OutcomeState
import modern.payments.crossoversdk.domain.usecase.GetOrderListUseCase
import modern.payments.crossoversdk.presentation.base.BaseViewModel
import modern.payments.crossoversdk.presentation.model.ShortOrder
import modern.payments.crossoversdk.presentation.pager.createPager
import modern.payments.crossoversdk.presentation.pager.orders.OrderDataSource
import modern.payments.crossoversdk.util.event.Event
import modern.payments.crossoversdk.util.exception.ListOrdersFailed
import modern.payments.crossoversdk.util.exception.NetworkError
import modern.payments.crossoversdk.util.holder.StringHolder
import modern.payments.crossoversdk.util.logging.LoggerFacade
import modern.payments.crossoversdk.util.logging.Priority

class COOrderListViewModel(
    private val settings: COSettingRepository,
    private val sdkReducer: COSdkReducer,
    private val configRepository: ConfigRepository,
    private val getOrderList: GetOrderListUseCase,
    private val ordersListScreenEvent: OrdersListScreenEvent
) : BaseViewModel<OrderListAction>() {

    /**
     * Evaluated once on first use, so the error branch keeps that answer even if
     * settings.coRequest changes afterwards.
     */
    private val isGetOrdersScenario by lazy {
        settings.coRequest is COOrdersRequest
    }

    /**
     * Collection starts at construction. The value stays null until the config flow yields a
     * config whose staticStrings carry ordersQuestionsText.
     */
    private val questionsCallHint: StateFlow<String?> =
        OrdersQuestionsFlow(configRepository.sdkConfigFlow)
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Replaced on each Error action, so it returns the most recent throwable; it is null until the
     * first error.
     */
    private var errorMetricEventCallback: (() -> Throwable)? = null

    /**
     * Built on first access inside viewModelScope, so paging ends with the view model; each
     * OrderDataSource the factory creates reads the same hint flow.
     */
    val paginatedDataFlow by lazy {
        createPager(viewModelScope) { OrderDataSource(getOrderList, questionsCallHint) }
    }

    private val _state = MutableStateFlow(
        COOrderListState(
            loading = false,
            isContentVisible = false,
            isEmptyMessageVisible = false,
            error = null
        )
    )

    val state: StateFlow<COOrderListState> = _state.asStateFlow()

    /**
     * Holds at most the latest event, and a new one replaces any event not yet consumed.
     */
    private val _event = MutableStateFlow<Event<OrderListEvent>?>(null)
    val event: StateFlow<Event<OrderListEvent>?> = _event
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Ensures the reducer error screen is requested at most once per view model instance.
     */
    private var isErrorSent: Boolean = false

    override fun handleMetricEvent(metricEvent: BaseViewModel.MetricEvent) {
        // A metric event that is not an OrderListMetricEvent fails this cast with
        // ClassCastException.
        when (val event = metricEvent as OrderListMetricEvent) {
            is OrderListMetricEvent.OrderTapped ->
                ordersListScreenEvent.ordersTapped(event.source.toOrdersSource())

            is OrderListMetricEvent.OrdersClosed ->
                ordersListScreenEvent.ordersClosed(event.closeType)

            is OrderListMetricEvent.OrdersShown -> {
                // With no earlier error the callback is null and toString gives the text "null";
                // after an Error action it gives the throwable's toString.
                ordersListScreenEvent.ordersShown(
                    event.source.toOrdersSource(),
                    errorMetricEventCallback?.invoke().toString()
                )
            }
        }
    }

    override fun dispatch(action: OrderListAction) {
        when (action) {
            is OrderListAction.Loading -> {
                setState(
                    COOrderListState(
                        loading = true,
                        isContentVisible = false,
                        isEmptyMessageVisible = false,
                        error = null
                    )
                )
            }

            is OrderListAction.ListReceived -> {
                // The two visibility flags are always opposite here; for example, isEmpty = true
                // hides the content and shows the empty message.
                setState(
                    COOrderListState(
                        loading = false,
                        isContentVisible = !action.isEmpty,
                        isEmptyMessageVisible = action.isEmpty,
                        error = null
                    )
                )
            }

            is OrderListAction.ItemClicked -> {
                openOrderDetails(action.order)
            }

            OrderListAction.BackClicked -> {
                sdkReducer.intent(COSdkAction.BackAction)
            }

            is OrderListAction.Error -> {
                // Stored before handling so that a later OrdersShown metric reports this
                // throwable.
                errorMetricEventCallback = { action.throwable }
                handleError(action)
            }
        }
    }

    private fun handleError(action: OrderListAction.Error) {
        LoggerFacade.log(message = "Orders loading error ${action.throwable}", priority = Priority.ERROR)

        // In the orders-request scenario this screen's state is left untouched and the error goes
        // to the reducer as a full error screen.
        if (isGetOrdersScenario) {
            if (!isErrorSent) {
                isErrorSent = true
                // A NetworkError is passed through as is, and any other throwable is wrapped in
                // ListOrdersFailed.
                sdkReducer.intent(
                    COSdkAction.ShowScreenAction(
                        OutcomeState.SdkErrorScreen(
                            action.throwable as? NetworkError
                                ?: ListOrdersFailed(action.throwable)
                        )
                    )
                )
            }
        } else {
            // Chooses the title and subtitle string resources: a network error gets the network
            // pair, and anything else gets the generic loading-failed pair.
            val resources = if (action.throwable is NetworkError) {
                R.string.co_network_error to R.string.co_network_subtitle_error
            } else {
                R.string.co_exception_loading_failed to
                        R.string.co_exception_common_loading_failed_subtitle
            }

            setState(
                COOrderListState(
                    loading = false,
                    isContentVisible = false,
                    isEmptyMessageVisible = false,
                    error = ErrorMessage(
                        StringHolder.Resource(resources.first),
                        StringHolder.Resource(resources.second)
                    )
                )
            )
        }
    }

    private fun openOrderDetails(order: ShortOrder) {
        // Reads the config's current value at click time; if SHOW_ORDER_DETAILS is disabled, the
        // click does nothing.
        val config = configRepository.sdkConfigFlow.value
        val shouldShowOrderDetails = config.isFeatureEnabled(FeatureName.SHOW_ORDER_DETAILS)

        if (shouldShowOrderDetails) {
            _event.value = Event(OrderListEvent.ShowOrderDetails(order))
        }
    }

    private fun setState(newState: COOrderListState) {
        _state.value = newState
    }
}

/**
 * The when is exhaustive, so adding an OrdersListScreenSource value requires a new branch here
 * before the code compiles.
 */
private fun OrdersListScreenSource.toOrdersSource(): OrdersSource = when (this) {
    OrdersListScreenSource.SHOW_ORDERS -> OrdersSource.ORDERS
    OrdersListScreenSource.PAY -> OrdersSource.PAY
}
