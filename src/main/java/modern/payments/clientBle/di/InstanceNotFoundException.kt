package modern.payments.clientBle.di

import kotlin.reflect.KClass

/**
 * Ошибка, возникающая при отсутствии в [EasyServiceLocator] зависимости
 * @param kClass Kotlin класс объекта, не найденного в [EasyServiceLocator]
 */
class InstanceNotFoundException(kClass: KClass<*>) :
    NullPointerException("Нет зависимости для $kClass")
