package ru.melrano.sdakit.paylibnative.ui.presentation.loading

/**
 * State of the loading screen; [error] is what made the loading fail, when known.
 */
internal data class LoadingState(
    val status: LoadingStatus,
    val error: Throwable?,
) {
    fun withError(status: LoadingStatus, error: Throwable?) = copy(status = status, error = error)
}

internal enum class LoadingStatus {
    LOADING,
    CAN_RETRY_ERROR,
    CAN_NOT_RETRY_ERROR,
}
