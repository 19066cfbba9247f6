/*
 * LiveData observers that skip null, empty-list or false values by stacking filters on
 * nonNullObserve, plus a mirror into MutableLiveData.
 */
package ru.selranex.dgismobile.gassdk.ui.utils.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun <T> LiveData<T>.nonNullObserve(
    lifecycleOwner: LifecycleOwner,
    observer: (T) -> Unit
) {
    observe(lifecycleOwner) { value ->
        if (value != null) observer(value)
    }
}

fun <T> LiveData<List<T>>.notEmptyListObserver(
    lifecycleOwner: LifecycleOwner,
    observer: (List<T>) -> Unit
) {
    nonNullObserve(lifecycleOwner) { if (it.isNotEmpty()) observer(it) }
}

fun LiveData<Boolean>.observeIfTrue(
    lifecycleOwner: LifecycleOwner,
    observer: () -> Unit
) {
    nonNullObserve(lifecycleOwner) { isTrue -> if (isTrue) observer() }
}

fun <T> LiveData<T>.toMutableLiveData(): MutableLiveData<T> {
    val mediator = MediatorLiveData<T>()
    // The mediator copies source values only while observed; values set on it directly are
    // overwritten by the next source value.
    mediator.addSource(this) { mediator.value = it }
    return mediator
}
