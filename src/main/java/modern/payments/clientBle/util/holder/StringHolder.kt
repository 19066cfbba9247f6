/*
 * Text to show, held either as an Android string resource id with format arguments or as literal
 * text.
 */
package modern.payments.clientBle.util.holder

sealed interface StringHolder {
    data class Resource(val resId: Int, val args: List<Any> = listOf()) : StringHolder
    data class Text(val text: CharSequence) : StringHolder
}
