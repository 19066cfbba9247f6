package com.pelsadex.playersdk.async

/** Result of an asynchronous SDK call. */
interface AsyncCallback<E> {
    fun onSuccess()
    fun onFailure(error: E)
}
