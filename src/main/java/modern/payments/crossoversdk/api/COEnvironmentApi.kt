package modern.payments.crossoversdk.api

/**
 * Конфигурация окружения.
 * @see [modern.payments.crossoversdk.api.COEnvironment]
 */
interface COEnvironmentApi
