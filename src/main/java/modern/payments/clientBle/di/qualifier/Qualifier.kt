package modern.payments.clientBle.di.qualifier

/**
 * Names one of several registrations of the same type in [modern.payments.clientBle.di.EasyDI]
 */
annotation class Qualifier(val value: String)
