/*
 * Rejects any typed or pasted chunk that contains a surrogate character, an "other symbol" such as
 * many emoji, or one of the given characters.
 */
package modern.payments.crossoversdk.presentation.util

import android.text.InputFilter
import android.text.Spanned

internal class SpecialSymbolsInputFilter(private val symbols: Array<Char>) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            val char = source[i]
            val type = Character.getType(char)

            if (
                type == Character.SURROGATE.toInt() ||
                type == Character.OTHER_SYMBOL.toInt() ||
                char in symbols
            ) {
                // Returning an empty string drops the whole inserted range; null keeps it
                // unchanged.
                return ""
            }
        }
        return null
    }
}
