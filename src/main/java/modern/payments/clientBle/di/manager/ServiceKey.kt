/*
 * Identifies a dependency by its class, its qualifier's annotation class and its qualifier's
 * value. For example, two different qualifier annotations with the same value make two distinct
 * keys. equals and hashCode use the same fields, so keys that compare equal also hash the same.
 */
package modern.payments.clientBle.di.manager

import kotlin.reflect.KClass
import modern.payments.clientBle.di.qualifier.Qualifier

/**
 * Уникальный ключ для определения зависимости
 */
data class ServiceKey<T : Any?>(val clazz: KClass<*>, val qualifier: Qualifier? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceKey<*>) return false
        return clazz == other.clazz &&
                qualifier?.annotationClass == other.qualifier?.annotationClass &&
                qualifier?.value == other.qualifier?.value
    }

    override fun hashCode(): Int {
        var result = clazz.hashCode()
        result = 31 * result + (qualifier?.annotationClass?.hashCode() ?: 0)
        result = 31 * result + (qualifier?.value?.hashCode() ?: 0)
        return result
    }
}
