/*
 * A log sink that takes a tag, an optional message and throwable, and a priority.
 */
package modern.payments.clientBle.util.logging

interface Logger {
    fun log(tag: String = EMPTY_STRING, message: String? = null, throwable: Throwable? = null, priority: Priority = Priority.DEBUG)
}
