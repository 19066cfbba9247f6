package com.pelsadex.playersdk.async

/** Result of an asynchronous SDK call. */
interface a_2<E> {
    fun onSuccess()
    fun onFailure(error: E)
}
