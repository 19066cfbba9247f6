package modern.payments.clientBle.di.exceptions

import kotlin.reflect.KClass

/**
 * Выбрасывается в случае когда тип с которым зарегистрирована зависимость
 * не совпадает с типом к которму пробуют отнести указанную зависимость
 */
class DependencyTypeMismatchException(
    serviceClass: KClass<*>,
    qualifier: Annotation?,
    exception: Exception
) : IllegalStateException(
    "Type mismatch for dependency ${serviceClass.qualifiedName} with key $qualifier",
    exception
)
