/*
 * Declares the sink that LoggerFacade passes each accepted log call to.
 */
package modern.payments.crossoversdk.util.logging

/**
 * Интерфейс для логгера
 */
internal interface Logger {
    fun log(
        tag: String = "",
        message: String? = null,
        throwable: Throwable? = null,
        priority: Priority = Priority.DEBUG
    )
}
