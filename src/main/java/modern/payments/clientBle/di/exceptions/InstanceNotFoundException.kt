package modern.payments.clientBle.di.exceptions

import kotlin.reflect.KClass

/**
 * Выбрасывается в случае когда зависимость не зарегистрирована в области видимости
 */
class InstanceNotFoundException(serviceClass: KClass<*>, identifier: Annotation?) : IllegalStateException(
    "Нет зависимости $identifier для ${serviceClass.qualifiedName}"
)
