/*
 * Keeps one scope of registrations in a concurrent map from class-and-qualifier keys to factories,
 * where each factory either builds a new object per call or builds one lazily and caches it.
 * Register calls add a factory only if the key is free. Resolve and contains start in this scope
 * and follow the parent chain, so the nearest scope that has the key wins. A child holds a strong
 * reference to its parent, while the parent keeps children only by name through weak references.
 */
package modern.payments.clientBle.di.manager

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import modern.payments.clientBle.di.exceptions.DependencyTypeMismatchException
import modern.payments.clientBle.di.exceptions.InstanceAlreadyRegisteredException
import modern.payments.clientBle.di.exceptions.InstanceNotFoundException
import modern.payments.clientBle.di.qualifier.Qualifier

class EasyServiceLocatorImpl(
    private val parent: EasyServiceLocator? = null
) : EasyServiceLocator {

    private val entitiesMap = ConcurrentHashMap<ServiceKey<*>, Factory<*>>()

    /**
     * Weak references let a child that nothing else holds be collected, after which getChildScope
     * returns null for its name.
     */
    private val childScopes = ConcurrentHashMap<String, WeakReference<EasyServiceLocator>>()

    interface Factory<T : Any> {
        fun create(): T
    }

    class SimpleFactory<T : Any>(private val producer: () -> T) : Factory<T> {
        override fun create(): T = producer()
    }

    class SingletonFactory<T : Any>(private val producer: () -> T) : Factory<T> {
        @Volatile
        private var instance: T? = null

        private val lock = Any()

        override fun create(): T {
            // Double check locking for singleton
            instance?.let { return it }

            return synchronized(lock) {
                // Re-checking inside the lock stops two threads from both running the producer. If
                // the producer throws, nothing is cached and the next call tries again.
                instance ?: producer().also { instance = it }
            }
        }

        fun clear() {
            synchronized(lock) {
                instance = null
            }
        }
    }

    data class ServiceKey<T : Any>(val clazz: KClass<*>, val qualifier: Qualifier?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServiceKey<*>) return false
            // Keys match on class and the qualifier's value only, so two different qualifier
            // objects with the same value find the same entry.
            return clazz == other.clazz &&
                    qualifier?.value == other.qualifier?.value
        }

        override fun hashCode(): Int {
            var result = clazz.hashCode()
            // Hashes only the qualifier's value, in line with equals, so keys that compare equal
            // land in the same bucket.
            result = 31 * result + (qualifier?.value?.hashCode() ?: 0)
            return result
        }
    }

    override fun <T : Any> contains(clazz: KClass<*>, qualifier: Qualifier?): Boolean {
        val key = ServiceKey<T>(clazz, qualifier)

        // Проверяем собственный scope, затем родительские
        var current: EasyServiceLocator? = this
        while (current != null) {
            if (current is EasyServiceLocatorImpl && current.entitiesMap.containsKey(key)) return true
            current = (current as? EasyServiceLocatorImpl)?.parent
        }
        return false
    }

    /**
     * Создание singleton, важно что после первого обращения всегда возвращается один и тот же singleton
     * Если использовать factory то при каждом обращении будет создаваться новый объект
     */
    override fun <T : Any> registerSingleton(
        clazz: KClass<*>,
        qualifier: Qualifier?,
        provider: () -> T
    ) {
        val key = ServiceKey<T>(clazz, qualifier)
        val factory = SingletonFactory(provider)

        // putIfAbsent checks and inserts in one atomic step, so when two threads register the same
        // key, one succeeds and the other throws. Only this scope's map is checked, which lets a
        // child register a key its parent already has and shadow it.
        if (entitiesMap.putIfAbsent(key, factory) != null) {
            throw InstanceAlreadyRegisteredException(clazz, qualifier)
        }
    }

    /**
     * Создание factory, фабрика всегда создает новый объект
     */
    override fun <T : Any> registerFactory(
        clazz: KClass<*>,
        qualifier: Qualifier?,
        provider: () -> T
    ) {
        val key = ServiceKey<T>(clazz, qualifier)
        val factory = SimpleFactory(provider)

        if (entitiesMap.putIfAbsent(key, factory) != null) {
            throw InstanceAlreadyRegisteredException(clazz, qualifier)
        }
    }

    override fun <T : Any> removeDependency(clazz: KClass<*>, qualifier: Qualifier?): Boolean {
        val key = ServiceKey<T>(clazz, qualifier)
        // Removes the key from this scope only; an entry with the same key in a parent scope still
        // resolves.
        val removed = entitiesMap.remove(key)

        // Очищаем singleton кэш если нужно
        if (removed is SingletonFactory<*>) {
            removed.clear()
        }

        return removed != null
    }

    override fun <T : Any> resolve(clazz: KClass<T>, qualifier: Qualifier?): T {
        val key = ServiceKey<T>(clazz, qualifier)

        // Сначала ищем в собственном scope, затем по цепочке родителей
        var current: EasyServiceLocator? = this
        while (current != null) {
            if (current is EasyServiceLocatorImpl) {
                current.entitiesMap[key]?.let { factory ->
                    @Suppress("UNCHECKED_CAST")
                    try {
                        // javaObjectType maps a primitive class such as Int to its boxed class, so
                        // boxed values pass the cast. A provider that returns some other type
                        // throws ClassCastException here.
                        return clazz.javaObjectType.cast(factory.create())
                    } catch (e: ClassCastException) {
                        throw DependencyTypeMismatchException(clazz, qualifier, e)
                    }
                }
            }
            // The walk moves upward only through EasyServiceLocatorImpl, so a parent of any other
            // type is never searched.
            current = (current as? EasyServiceLocatorImpl)?.parent
        }

        throw InstanceNotFoundException(clazz, qualifier)
    }

    /**
     * Counts only this scope's own entries and ignores anything in parent scopes.
     */
    override fun isInitialized() = !entitiesMap.isEmpty()

    override fun clear() {
        // Очищаем singleton кэши
        entitiesMap.values.forEach { factory ->
            if (factory is SingletonFactory<*>) {
                factory.clear()
            }
        }
        // Empties only this scope. Child scopes keep their own entries, and they stop finding the
        // removed entries through the parent chain.
        entitiesMap.clear()
    }

    override fun createChildScope(scopeName: String): EasyServiceLocator {
        val childScope = EasyServiceLocatorImpl(parent = this)
        // Reusing a name replaces the stored reference, and the earlier child keeps working
        // wherever it is still held.
        childScopes[scopeName] = WeakReference(childScope)
        return childScope
    }

    override fun getChildScope(scopeName: String): EasyServiceLocator? {
        return childScopes[scopeName]?.get()
    }
}
