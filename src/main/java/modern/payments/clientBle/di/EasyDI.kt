package modern.payments.clientBle.di

import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import modern.payments.clientBle.di.manager.EasyServiceLocator
import modern.payments.clientBle.di.manager.EasyServiceLocatorImpl
import modern.payments.clientBle.di.qualifier.Qualifier

/**
 * Корневой контекст внедрения зависимостей на основе [EasyServiceLocator]
 */
object EasyDI {

    val rootLocator: EasyServiceLocator = EasyServiceLocatorImpl()
    /**
     * Scopes are held weakly in this map; [scopeHolders] keeps each scope alive until it is removed.
     */
    private val scopes = ConcurrentHashMap<String, WeakReference<EasyServiceLocator>>()
    private val scopeHolders = ConcurrentHashMap<String, EasyServiceLocator>()

    /**
     * Проверка, является ли [rootLocator] инициализированным
     * @return [Boolean] статус инициализации
     */
    fun isInitialized(): Boolean = rootLocator.isInitialized()

    /**
     * Создает именованный скоуп.
     * Именованный скоуп используется для хранения локальных зависимостей.
     * Контексты создаются на основе [rootLocator]. Наслоение [rootLocator] контекста в именованном скоупе позволяет получать нужные зависимости как из [rootLocator],
     * так и из контекста.
     * @return созданный контекст внедрения зависимостей
     */
    fun createScope(scopeName: String): EasyServiceLocator {
        // Reusing a name replaces the map entry without clearing the previous scope.
        val scope = EasyServiceLocatorImpl(parent = rootLocator)
        scopeHolders[scopeName] = scope
        scopes[scopeName] = WeakReference(scope)
        return scope
    }

    /**
     * Извлекает именованный скоуп по идентификатору
     * @param scopeName идентификатор контекста внедрения зависимостей
     * @return найденный контекст внедрения зависимостей, если он был ранее создан, в ином случае `null`
     */
    fun getScope(scopeName: String): EasyServiceLocator? = scopes[scopeName]?.get()

    /**
     * Удаляет скоуп по переданному идентификатору и очищает связанные с ним данные
     * @param scopeName идентификатор контекста внедрения зависимостей
     */
    fun removeScope(scopeName: String) {
        // Only a scope still reachable is cleared; a collected one just loses its entry.
        scopes.remove(scopeName)?.get()?.clear()
        scopeHolders.remove(scopeName)
    }

    /**
     * Регистрирует переданную функцию как создающую синглтон-зависимость в переданном квалифайре
     * @param qualifier идентификатор добавляемой зависимости
     * @param provider поставщик зависимости
     */
    inline fun <reified T : Any> singleton(qualifier: Qualifier? = null, noinline provider: () -> T) {
        rootLocator.singleton<T>(qualifier, provider)
    }

    /**
     * Регистрирует переданную функцию как создающую зависимость в переданном квалифайре
     * @param qualifier идентификатор добавляемой зависимости
     * @param provider поставщик зависимости
     */
    inline fun <reified T : Any> factory(qualifier: Qualifier? = null, noinline provider: () -> T) {
        rootLocator.factory<T>(qualifier, provider)
    }

    /**
     * Регистрирует переданную функцию как создающую экземпляр [ViewModel]
     * @param qualifier идентификатор добавляемой зависимости
     * @param provider поставщик зависимости
     */
    inline fun <reified VM : ViewModel> viewModel(qualifier: Qualifier? = null, noinline provider: () -> VM) {
        // Registered as a singleton rather than a factory, in the root locator.
        rootLocator.singleton<VM>(qualifier, provider)
    }

    /**
     * Извлекает зависимость из контекста внедрения зависимостей
     * @param qualifier идентификатор искомой зависимости
     * @return найденная зависимость
     */
    inline fun <reified T : Any> instance(qualifier: Qualifier? = null): T {
        // Resolves from the root locator only, never from a named scope.
        return rootLocator.instance<T>(qualifier)
    }

    /**
     * Очищает контекст внедрения зависимостей
     */
    fun clearAll() {
        // Root first, then every scope still alive, then the name map is emptied.
        rootLocator.clear()
        scopes.values.forEach { (it.get())?.clear() }
        scopes.clear()
        scopeHolders.clear()
    }

    /**
     * Удаляет зависимость из контекста внедрения зависимостей.
     *
     * @param qualifier идентификатор зависимости, которую необходимо удалить.
     *
     * @return [Boolean] результат удаления
     */
    inline fun <reified T : Any> removeDependency(qualifier: Qualifier? = null): Boolean {
        // The reified T is the lookup key, so the type argument must match the registered type.
        return rootLocator.removeDependency<T>(T::class, qualifier)
    }

    /**
     * Синхронно проверяет, находится ли в контексте внедрения зависимостей заданная зависимость
     * @param qualifier идентификатор искомой зависимости
     * @return `true`, если зависимость зарегистрирована в контексте, в ином случае `false`
     */
    inline fun <reified T : Any> hasDependency(qualifier: Qualifier? = null): Boolean {
        return rootLocator.hasDependency<T>(qualifier)
    }
}
