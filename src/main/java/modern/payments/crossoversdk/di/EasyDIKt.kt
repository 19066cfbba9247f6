@file:JvmName("EasyDIKt")

package modern.payments.crossoversdk.di

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**************************************************************************************************
 * EasyDI
 * ---------------------------------------------------------------------------------------
 * Define dependencies to be injected:
 *
 *      singleton<T> { ... }
 *      factory<T> { ... }
 *      viewModel<T> { ... }
 *
 * Add initialization on application launch:
 *
 *      EasyDI.singleton<T> { ... }
 *      EasyDI.factory<T> { ... }
 *      EasyDI.viewModel<T> { ... }
 *
 * Request for injection in an Activity, Fragment or entity:
 *
 *      val dependency by inject<T>()
 *      val viewModel by easyViewModel<T>()
 *
 **************************************************************************************************/

@PublishedApi
internal inline fun <reified T> get(): T = EasyDI.entitiesMap[T::class]?.create() as? T
    ?: throw InstanceNotFoundException(T::class)

/**
 * Resolution happens on first read, not at declaration, so registration must come before first
 * use.
 */
inline fun <reified T> inject(): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<T>() }

inline fun <reified VM : ViewModel> AppCompatActivity.easyViewModel(): Lazy<VM> = viewModels<VM> {
    object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // ViewModelProvider calls this only when the owner's store holds no instance for
            // modelClass, so the registered producer runs once per owner.
            return EasyDI.get(modelClass.kotlin)
        }
    }
}

/**
 * Scoped to this Fragment's own store, so it does not share the Activity's instance.
 */
inline fun <reified VM : ViewModel> Fragment.easyViewModel(): Lazy<VM> = viewModels<VM> {
    object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EasyDI.get(modelClass.kotlin)
        }
    }
}
