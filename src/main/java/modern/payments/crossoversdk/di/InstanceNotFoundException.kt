/*
 * Signals that EasyDI has no factory registered for a requested class.
 */
package modern.payments.crossoversdk.di

import kotlin.reflect.KClass

/**
 * The message ends with the missing class's string form.
 */
class InstanceNotFoundException(kClass: KClass<*>) :
    RuntimeException("Нет зависимости для $kClass")
