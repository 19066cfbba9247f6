@file:JvmName("EasyDIKt")

package modern.payments.clientBle.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import modern.payments.clientBle.di.manager.EasyServiceLocator
import modern.payments.clientBle.di.qualifier.Qualifier

/**
 * Возвращает [Lazy] с [ViewModel], полученной через [ViewModelProvider] с фабрикой из [createEasyDIViewModelFactory].
 * @param qualifier идентификатор [ViewModel]
 */
inline fun <reified VM : ViewModel> Fragment.easyViewModel(
    qualifier: Qualifier? = null
): Lazy<VM> = lazy {
    val provider = ViewModelProvider(this, createEasyDIViewModelFactory<VM>(qualifier))
    if (qualifier == null) provider[VM::class.java]
    else provider["${VM::class.java.canonicalName}:$qualifier", VM::class.java]
}

/**
 * Создает [ViewModelProvider.Factory], извлекающую [ViewModel] из [EasyServiceLocator] по переданному [qualifier]-у.
 * @param qualifier идентификатор [ViewModel]
 */
inline fun <reified VM : ViewModel> createEasyDIViewModelFactory(qualifier: Qualifier? = null): ViewModelProvider.Factory {
    // modelClass is ignored and the VM is always resolved through EasyDI. The unchecked cast holds
    // when used via easyViewModel, which requests VM::class.java.
    return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Without a qualifier the unqualified registration is resolved;
            // InstanceNotFoundException propagates if absent.
            return (qualifier?.let { get<VM>(it) } ?: get<VM>()) as T
        }
    }
}


/**
 * Извлекает зависимость из контекста внедрения зависимостей.
 * @param qualifier идентификатор зависимости
 * @throws InstanceNotFoundException, если зависимость не была зарегистрирована в контексте внедрения зависимостей
 * @return искомая зависимость, если она была ранее зарегистрирована
 */
inline fun <reified T : Any> EasyServiceLocator.instance(qualifier: Qualifier? = null): T {
    // Resolves against this receiver, unlike get, which always uses the root locator.
    return resolve(T::class, qualifier)
}

/**
 * Извлекает зависимость из контекста внедрения зависимостей.
 * @param qualifier идентификатор зависимости
 * @throws InstanceNotFoundException, если зависимость не была зарегистрирована в контексте внедрения зависимостей
 * @return искомая зависимость, если она была ранее зарегистрирована
 */
inline fun <reified T : Any> get(qualifier: Qualifier? = null): T {
    // Always goes to EasyDI.rootLocator; dependencies registered only in a named scope are not
    // reachable here.
    return EasyDI.instance(qualifier)
}

/**
 * Регистрирует переданную функцию как создающую зависимость в переданном [EasyServiceLocator]-е.
 * При каждом вызове функции возвращается новый экземпляр искомой зависимости
 * @param qualifier идентификатор добавляемой зависимости
 * @param provider поставщик экземпляра
 */
inline fun <reified T : Any> EasyServiceLocator.factory(
    qualifier: Qualifier? = null,
    noinline provider: () -> T
) {
    // The reified T becomes the registration key; to register under a supertype, pass that type
    // explicitly.
    registerFactory(T::class, qualifier, provider)
}

/**
 * Переданная функция как создающая синглтон-зависимость в переданном [EasyServiceLocator]-е.
 * @param qualifier идентификатор добавляемой зависимости
 * @param provider поставщик зависимости
 */
inline fun <reified T : Any> EasyServiceLocator.singleton(
    qualifier: Qualifier? = null,
    noinline provider: () -> T
) {
    registerSingleton(T::class, qualifier, provider)
}

/**
 * Синхронно проверяет, находится ли в переданном [EasyServiceLocator]-е заданная зависимость
 * @param qualifier идентификатор искомой зависимости
 * @return `true`, если зависимость зарегистрирована в контексте, в ином случае `false`
 */
inline fun <reified T : Any> EasyServiceLocator.hasDependency(qualifier: Qualifier? = null): Boolean =
    contains<T>(T::class, qualifier)
