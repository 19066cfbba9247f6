/*
 * Loads the details of a chosen order into a nullable StateFlow, where null means a load is
 * pending or none has started. Each call cancels the previous load and clears the value before
 * starting a new one.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import modern.payments.crossoversdk.domain.model.toKotlinResult
import modern.payments.crossoversdk.domain.usecase.GetOrderDetailsUseCase
import modern.payments.crossoversdk.presentation.model.OrderDetailsModel
import modern.payments.crossoversdk.presentation.model.ShortOrder

internal class COOrderDetailsViewModel(
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase
) : ViewModel() {
    private val _orderDetails = MutableStateFlow<OrderDetailsModel?>(null)
    val orderDetails: StateFlow<OrderDetailsModel?> = _orderDetails.asStateFlow()
    private var loadJob: Job? = null

    fun loadOrderDetails(order: ShortOrder) {
        // Cancelling stops an older, slower request from writing its result after a newer one.
        loadJob?.cancel()
        // Cleared at once, so observers see the pending state rather than the previous order's
        // details.
        _orderDetails.value = null
        loadJob = viewModelScope.launch {
            _orderDetails.value = getOrderDetailsUseCase(order)
                .toKotlinResult()
                .getOrElse { OrderDetailsModel(order, listOf()) }
        }
    }
}
