/*
 * Keeps one shared map from a class to the Factory that builds it. singleton, factory and
 * viewModel add an entry, replacing any earlier one for the same class. get and instance look the
 * class up and call create, so registration must come first. isInitialized is true once any entry
 * exists.
 */
package modern.payments.crossoversdk.di

import kotlin.reflect.KClass

import androidx.lifecycle.ViewModel

object EasyDI {
    @PublishedApi
    internal val entitiesMap: MutableMap<KClass<*>, Factory<*>> = mutableMapOf()

    val isInitialized: Boolean
        get() = entitiesMap.isNotEmpty()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(kClass: KClass<*>): T {
        val factory = entitiesMap[kClass] ?: throw InstanceNotFoundException(kClass)
        return factory.create() as T
    }

    /**
     * A missing entry, a null result or a result that is not a T all end in
     * InstanceNotFoundException.
     */
    inline fun <reified T> instance(): T = entitiesMap[T::class]?.create() as? T
        ?: throw InstanceNotFoundException(T::class)

    /** Registers a dependency that is created once, on first request, and then reused. */
    inline fun <reified T : Any> singleton(
        noinline dependencyProducer: () -> T
    ) {
        entitiesMap[T::class] = object : Factory<T> {

            @Volatile
            private var _dependency: T? = null

            // The volatile read skips the lock once the value is set, and the recheck inside the
            // lock keeps the producer to one run; if it throws, the field stays null and the next
            // call retries.
            override fun create(): T = _dependency ?: synchronized(this) {
                _dependency ?: dependencyProducer().also { _dependency = it }
            }
        }
    }

    /** Registers a dependency that is created anew on every request. */
    inline fun <reified T> factory(
        noinline dependencyProducer: () -> T
    ) {
        entitiesMap[T::class] = object : Factory<T> {
            override fun create(): T = dependencyProducer()
        }
    }

    inline fun <reified T : ViewModel> viewModel(
        noinline creator: () -> T
    ) {
        // Registered as a factory, so every request builds a new ViewModel.
        factory(creator)
    }

}
