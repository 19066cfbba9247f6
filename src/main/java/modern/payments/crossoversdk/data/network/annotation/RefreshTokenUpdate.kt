package modern.payments.crossoversdk.data.network.annotation

/**
 * Аннотация для методов, при вызове которых должно происходить обновление токена.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RefreshTokenUpdate
