/*
 * Wraps a value for one-time consumption: getEventOrNull and process deliver it once, then mark it
 * handled.
 */
package modern.payments.crossoversdk.util.event

open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    fun getEventOrNull(): T? =
        if (hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }

    /**
     * Ignores the handled flag, so repeated calls keep returning the content.
     */
    fun peek(): T? = content

    fun peekOrNull(): T? = if (hasBeenHandled) null else content

    fun process(block: (T) -> Unit) {
        if (!hasBeenHandled) {
            hasBeenHandled = true
            block(content)
        }
    }
}
