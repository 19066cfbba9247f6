/*
 * Looks up feature flags by class in a map, which is either built from flag instances or passed in
 * ready-made.
 */
package ru.melrano.sdakit.core.config.domain

import androidx.annotation.Keep

import kotlin.reflect.KClass

@Keep
interface FeatureFlagManager {

    fun <T : FeatureFlag> getFeatureFlag(clazz: KClass<*>): T?

    companion object {

        @Keep
        fun fromList(vararg flags: FeatureFlag): FeatureFlagManager {
            // Keys each flag by its runtime class. If two flags share a class, the later one wins.
            val byClasses = flags.associateBy { it.javaClass }
            // Also keys each flag by the interfaces its class directly implements, except
            // FeatureFlag itself.
            val byInterfaces = flags.flatMap { flag ->
                flag.javaClass.interfaces.filter { it != FeatureFlag::class.java }.map {
                    @Suppress("UNCHECKED_CAST")
                    (it as Class<out FeatureFlag>) to flag
                }
            }.toMap()
            // On a key collision the interface entry replaces the class entry, because plus keeps
            // the right-hand value.
            return fromMap(
                byClasses + byInterfaces
            )
        }

        @Keep
        fun fromMap(flags: Map<Class<out FeatureFlag>, FeatureFlag>): FeatureFlagManager =
            MapFeatureFlagManager(flags)

        private class MapFeatureFlagManager(
            private val map: Map<Class<out FeatureFlag>, FeatureFlag>
        ) : FeatureFlagManager {
            // An unknown class returns null. The cast to T is erased, so a mismatched type fails
            // only where the caller uses the result.
            override fun <T : FeatureFlag> getFeatureFlag(clazz: KClass<*>): T? {
                @Suppress("UNCHECKED_CAST")
                return map[clazz.java] as T?
            }
        }
    }
}
