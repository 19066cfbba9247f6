/*
 * Marker annotation for functions, kept at runtime so it can be read through reflection.
 */
package modern.payments.clientBle.data.network.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
public annotation class RefreshTokenUpdate
