package ru.melrano.sdakit.core.utils.coroutines

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Подписчики flow не получат значений вброшеных до подписки или накопившихся значений.
 */
fun <T> singleItemMutableSharedFlow(): MutableSharedFlow<T> =
    MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
