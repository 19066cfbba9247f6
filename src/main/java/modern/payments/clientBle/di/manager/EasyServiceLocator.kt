package modern.payments.clientBle.di.manager

import kotlin.reflect.KClass
import modern.payments.clientBle.di.qualifier.Qualifier

/**
 * Публичный интерфейс для service locator
 */
interface EasyServiceLocator {

    /**
     * Looks in this scope and then in each parent scope.
     */
    fun <T : Any> contains(clazz: KClass<*>, qualifier: Qualifier? = null): Boolean

    /**
     * Новый обработчик зависимости
     * На каждое обращение к зависимости будет создаваться новый обработчик
     */
    fun <T : Any> registerFactory(
        clazz: KClass<*>,
        qualifier: Qualifier? = null,
        provider: () -> T
    )

    /**
     * Единственный обработчик зависимости
     * Ленивая инициализация обработчика, при каждом обращении к нему будет возвращаться один и тот же обработчик
     */
    fun <T : Any> registerSingleton(
        clazz: KClass<*>,
        qualifier: Qualifier? = null,
        provider: () -> T
    )

    /**
     * Removes only from this scope and returns false if the key was not registered here.
     */
    fun <T : Any> removeDependency(clazz: KClass<*>, qualifier: Qualifier? = null): Boolean

    /**
     * Throws InstanceNotFoundException if no scope in the chain has the key.
     */
    fun <T : Any> resolve(clazz: KClass<T>, qualifier: Qualifier? = null): T

    /**
     * Инициализирован, если зарегистрирована хотя бы одна зависимость
     */
    fun isInitialized(): Boolean

    fun clear()

    /**
     * Создание дочерней области видимости
     * Для дочерней области видимости доступно:
     *  1. чтение и изменение собственных зависимостей
     *  2. чтение родительских зависимостей
     *
     * Для родительской области видимоти доступно:
     *  1. чтение и изменение собственных зависимостей
     *
     */
    fun createChildScope(scopeName: String): EasyServiceLocator
    /**
     * Returns null for an unknown name or a child scope that has been garbage-collected.
     */
    fun getChildScope(scopeName: String): EasyServiceLocator?
}
