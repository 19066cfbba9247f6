/*
 * Builds a paged flow from a source factory, using a fixed page size and no placeholders, and
 * caches the results so every collector shares one load.
 */
package modern.payments.crossoversdk.presentation.pager

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.plus

/**
 * Loading of the next page starts once the list is within four items of its loaded edge.
 */
private const val PREFETCH_DISTANCE = 4

fun <Key : Any, Value : Any> createPager(
    viewModelScope: CoroutineScope,
    pagingSourceFactory: () -> PagingSource<Key, Value>,
): Flow<PagingData<Value>> {
    val config = PagingConfig(
        pageSize = AppConstants.CLOUD_SERVICE_PRODUCTS_PAGE_LENGTH,
        prefetchDistance = PREFETCH_DISTANCE,
        enablePlaceholders = false
    )

    val pager = Pager(
        config = config,
        pagingSourceFactory = pagingSourceFactory
    )

    /*
    * Collect data paging in background thread and publish only
    * the resulting paging data to view .
    * */
    val backgroundScope = viewModelScope.plus(Dispatchers.IO)
    // The added IO dispatcher keeps the view model's job, so the cache lives until that scope is
    // cancelled.
    return pager.flow.cachedIn(backgroundScope)
}
