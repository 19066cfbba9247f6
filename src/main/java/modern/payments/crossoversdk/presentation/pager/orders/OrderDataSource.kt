/*
 * Loads the order history page by page for the Paging library, numbering pages from 1. load picks
 * the page number, and loadOrders calls the use case and converts each OrderDto to a ShortOrder.
 * On the final page, loadOrders also appends the call-for-questions hint as a footer item. The
 * isLastChunk flag is written in loadOrders before getNextKey reads it, so that order of steps
 * must be kept. Both a thrown error and a use-case failure become LoadResult.Error.
 */
package modern.payments.crossoversdk.presentation.pager.orders

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import kotlinx.coroutines.flow.StateFlow
import modern.payments.crossoversdk.data.network.model.response.OrderDto
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.usecase.GetOrderListUseCase
import modern.payments.crossoversdk.presentation.model.FooterString
import modern.payments.crossoversdk.presentation.model.ListOrderItems
import modern.payments.crossoversdk.presentation.model.ShortOrder
import modern.payments.crossoversdk.util.extension.EmptyListError
import modern.payments.crossoversdk.util.extension.convertToArgbInt

internal class OrderDataSource(
    private val getOrderList: GetOrderListUseCase,
    private val questionsCallHint: StateFlow<String?>
) : PagingSource<Int, ListOrderItems>() {

    // Признак того, что загружена последняя страница
    private var isLastChunk = false

    /**
     * Returning null makes a refresh start with a null key, which load turns into page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ListOrderItems>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ListOrderItems> {
        return try {
            // A null key means the initial load or a refresh, so loading starts at page 1.
            val page = params.key ?: 1

            loadOrders(page)
        } catch (t: Throwable) {
            LoadResult.Error(t)
        }
    }

    private fun getNextKey(page: Int): Int? =
        if(isLastChunk) null else page + 1

    private suspend fun loadOrders(page: Int): LoadResult<Int, ListOrderItems> =
        when(val result = getOrderList(page)){
            is Result.Failure -> LoadResult.Error(result.exception)
            is Result.Success -> {
                with(result.data){

                    val p = pagination
                    // A missing pagination block counts as the final page, so nextKey becomes null
                    // and no further page is requested.
                    isLastChunk = p == null || p.isLastChunk
                    val orderItems = orders.map { it.toShortOrder() }
                    val data = buildList<ListOrderItems> {
                        addAll(orderItems)

                        // The footer is added only on the final page and only when a hint text is
                        // present.
                        questionsCallHint.value?.takeIf { isLastChunk }?.also {
                            add(FooterString(it))
                        }
                    }

                    // For a page 3 that is not the last, prevKey is 2 and nextKey is 4; for page
                    // 1, prevKey is null.
                    LoadResult.Page(
                        data = data,
                        prevKey = if(page == 1) null else page -1,
                        nextKey = getNextKey(page)
                    ).let {
                        val resultPage = it
                        // A page with no orders becomes an EmptyListError, and any footer built
                        // above is discarded.
                        if(orderItems.isEmpty())
                            LoadResult.Error(EmptyListError())
                        else
                            resultPage
                    }
                }
            }
        }

}

/**
 * statusColor is null when statusParams or its color is missing.
 */
private fun OrderDto.toShortOrder() =
    ShortOrder(
        orderId = orderId,
        localSessionId = localSessionId,
        orderTime = orderTime,
        merchantName = merchantInfo.name,
        merchantLogo = merchantInfo.logoUrl,
        merchantAddress = merchantInfo.address,
        verificationCode = verificationCode,
        status = status,
        statusColor = statusParams?.color?.convertToArgbInt(),
        totalItems = totalItems,
        totalAmount = totalAmount,
        comment = comment
    )
