/*
 * Routes a paging adapter's load states to the caller's callbacks and fires at most one callback
 * per state change. The checks run in a fixed order: empty-list error, refresh error, append
 * error, loading, then items present. The first check that matches wins.
 */
package modern.payments.crossoversdk.util.extension

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

internal fun <T : Any, VH : RecyclerView.ViewHolder> PagingDataAdapter<T, VH>.handleStates(
    errorBlock: (Throwable) -> Unit,
    emptyListBlock: (() -> Unit)? = null,
    successBlock: (() -> Unit)? = null,
    loadingBlock: (() -> Unit)? = null
) {
    // Each call registers one more listener on the adapter.
    addLoadStateListener { states ->
        if (isEmptyListError(states.refresh)) {
            emptyListBlock?.invoke()
            return@addLoadStateListener
        }

        if (isInitialError(states.refresh)) {
            errorBlock.invoke((states.refresh as LoadState.Error).error)
            return@addLoadStateListener
        }

        if (isPagingError(states.append)) {
            errorBlock.invoke((states.append as LoadState.Error).error)
            return@addLoadStateListener
        }

        // This reads source.refresh, the paging source's own refresh state, not the combined
        // refresh checked above.
        if (isLoading(states.source)) {
            loadingBlock?.invoke()
            return@addLoadStateListener
        }

        // If there are no items and no earlier state matched, no callback runs.
        if (itemCount > 0) {
            successBlock?.invoke()
        }
    }
}

internal fun isEmptyListError(refresh: LoadState): Boolean {
    return refresh is LoadState.Error && refresh.error is EmptyListError
}

internal fun isInitialError(refresh: LoadState): Boolean {
    return refresh is LoadState.Error && refresh.error !is EmptyListError
}

internal fun isPagingError(append: LoadState): Boolean {
    return append is LoadState.Error && append.error !is EmptyListError
}

internal fun isLoading(source: LoadStates): Boolean {
    return source.refresh is LoadState.Loading
}
