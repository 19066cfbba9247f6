/*
 * Gives view models shared error and progress LiveData, fed by coroutine helpers:
 * launchWithProgress shows progress only if its block outlasts a timeout and clears it when the
 * block returns, and both showErrors helpers post failures to the error stream.
 */
package ru.selranex.dgismobile.gassdk.ui.common.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import com.github.kittinunf.result.mapError
import ru.selranex.dgismobile.gassdk.core.utils.extensions.Result
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(
    protected val mainContext: CoroutineContext,
    val bgContext: CoroutineContext,
) : ViewModel() {

    protected val _error = MutableLiveData<Throwable>()
    val error: LiveData<Throwable> get() = _error

    protected val _progress = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> get() = _progress

    // Progress is only reported if the block runs longer than progressTimeout.
    protected fun CoroutineScope.launchWithProgress(
        main: CoroutineContext = mainContext,
        progressTimeout: Long = 250,
        block: suspend () -> Unit,
    ): Job = launch(main) {
        // This runs as a child of the outer launch, so if a 100 ms block finishes before the 250
        // ms default delay, it is cancelled and never posts true.
        val progressJob = launch {
            delay(progressTimeout)
            _progress.postValue(true)
        }
        block()
        progressJob.cancel()
        _progress.postValue(false)
    }

    protected fun <T> Flow<T>.showErrors(): Flow<T> =
        catch { err ->
            _error.postValue(err)
            // Progress is cleared as well, because a caught error ends the flow with no further
            // emissions.
            _progress.postValue(false)
        }

    protected suspend fun <T> showErrors(result: Result<T>): Result<T> = result.mapError { err ->
        _error.postValue(err)
        err
    }

}
