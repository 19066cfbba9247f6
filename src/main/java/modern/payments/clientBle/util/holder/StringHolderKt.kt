/*
 * Turns a StringHolder into a String through a Context and offers factory functions that wrap text
 * or resource ids. Resource holders are resolved with Context.getString, and any argument that is
 * itself a StringHolder is resolved first.
 */
@file:JvmName("StringHolderKt")

package modern.payments.clientBle.util.holder

import android.content.Context

fun StringHolder.getText(context: Context): String {
    return when (this) {
        is StringHolder.Resource -> if (args.isEmpty()) {
            // With no arguments the resource is read as is, with no format substitution.
            context.getString(resId)
        } else {
            // Nested holder arguments are resolved recursively with the same context, so
            // Resource(a, listOf(Resource(b))) formats a with the text of b. Other arguments are
            // passed through unchanged.
            context.getString(resId, *args.map { if (it is StringHolder) it.getText(context) else it }.toTypedArray())
        }

        is StringHolder.Text -> text.toString()
    }
}

fun StringHolder(text: String): StringHolder {
    return StringHolder.Text(text)
}

fun StringHolder(text: CharSequence): StringHolder {
    return StringHolder.Text(text)
}

fun StringHolder(resource: Int): StringHolder {
    return StringHolder.Resource(resource)
}

fun StringHolder(resource: Int, vararg args: Any): StringHolder {
    return StringHolder.Resource(resource, args.toList())
}

fun CharSequence.toStringHolder(): StringHolder {
    return StringHolder(this)
}
