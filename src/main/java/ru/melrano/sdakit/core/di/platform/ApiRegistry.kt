package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep

/**
 * Global registry of all application apis.
 * This is a holder of all Apis in the application that can be extracted.
 */
@Keep
object ApiRegistry {

    /**
     * Map of all global apis that can be accessed throughout the application.
     */
    private val apis: HashMap<Class<out Api>, Api> = hashMapOf()

    /**
     * The root used to find which Api subtype an implementation is stored under.
     */
    private val apiClass: Class<Api> = Api::class.java

    /**
     * Resolver used to provide apis that are not registered yet.
     */
    var apiResolver: ApiResolver? = null

    /**
     * Returns the registered api, or resolves and registers it.
     */
    fun <T : Api> getApi(cls: Class<T>): T {
        val registeredApi = apis[getDirectApiDescendant(cls)] as T?
        return if (registeredApi != null) {
            registeredApi
        } else {
            // Throws if no resolver is installed. A resolved api is cached, so its provider is
            // normally asked only once per key.
            val resolvedApi = with(
                apiResolver ?: throw RuntimeException("No api resolver installed while trying to get api $cls")
            ) {
                resolveApi(cls)
            }
            registerApi(cls, resolvedApi)
            return resolvedApi
        }
    }

    /**
     * Registers the given api under its direct descendant of [Api].
     */
    internal fun <T : Api> registerApi(cls: Class<T>, api: T) {
        // Registering the same class twice throws. Only the exact class passed in is checked, not
        // the derived key.
        if (apis.containsKey(cls)) {
            throw RuntimeException("Trying to register Api, which was already registered: $cls")
        }
        apis[getDirectApiDescendant(cls)] = api
    }

    /**
     * Also drops the resolver, so getApi throws until a new resolver is installed.
     */
    fun clear() {
        apis.clear()
        apiResolver = null
    }

    fun installResolver(newApiResolver: ApiResolver) {
        val currentResolver = apiResolver
        if (currentResolver == null) {
            apiResolver = newApiResolver
        } else {
            // An overlap is only reported; the merge still runs and the new providers win. Only
            // the constructor maps of the two resolvers are compared.
            ErrorHandlerHolder.reportIf {
                newApiResolver.apiProviders.keys.intersect(currentResolver.apiProviders.keys).isNotEmpty()
            }
            currentResolver.extend(newApiResolver)
        }
    }

    private fun <T : Api> getDirectApiDescendant(c: Class<T>): Class<T> {
        val direct = getDirectApiDescendantInternal<T>(c)
        require(direct != null) {
            "$c is not subclass of Api, this should not happen"
        }
        return direct
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Api> getDirectApiDescendantInternal(c: Class<*>): Class<T>? {
        // Returns the class itself when it is Api or implements Api directly. Otherwise it returns
        // the first interface whose chain reaches Api.
        if (c == apiClass) {
            return c as Class<T>
        }
        if (c.interfaces.any { it == apiClass }) {
            return c as Class<T>
        }
        // A class without interfaces yields null even if its superclass implements Api.
        if (c.interfaces.isEmpty()) {
            return null
        }
        val directApi = c.interfaces.firstOrNull {
            getDirectApiDescendantInternal<T>(it) != null
        } ?: getDirectApiDescendantInternal<T>(c.superclass)
        return directApi as Class<T>
    }
}
