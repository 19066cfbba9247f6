/*
 * Wraps a value so it is delivered once: process and getEventOrNull hand it out only on the first
 * call and then mark it handled, while peek ignores that flag.
 */
package modern.payments.clientBle.presentation.util.event

open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun process(block: (T) -> Unit) {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            block(content)
        }
    }

    fun getEventOrNull(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekOrNull(): T? = if (hasBeenHandled) null else content
    fun peek(): T? = content
}
