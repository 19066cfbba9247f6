package modern.payments.clientBle.di.exceptions

import kotlin.reflect.KClass

/**
 * Выбрасывается в случае повторной регистрации зависимости в области видимости
 */
class InstanceAlreadyRegisteredException(serviceClass: KClass<*>, identifier: Annotation?) : IllegalStateException(
    "Зависимость $identifier для ${serviceClass.qualifiedName} уже зарегистрирована"
)
