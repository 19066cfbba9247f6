/*
 * Limits fuel amount input to a decimal number with bounded digit counts. On each edit, filter
 * rebuilds the text as it would read after the change and keeps the edit only if the whole result
 * matches the pattern.
 */
package ru.selranex.dgismobile.gassdk.ui.utils

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Фильтр для ввода количества топлива в поле
 */
class DecimalInputFilter(maxIntegerDigits: Int, maxFractionDigits: Int) : InputFilter {
    /**
     * Digits alone, or digits, a dot and fraction digits. With 5 and 2, "12.34" and "" match, but
     * "12.345" does not.
     */
    private val pattern =
        Pattern.compile("(\\d{0," + maxIntegerDigits + "})|(\\d{0," + maxIntegerDigits + "}\\.\\d{0," + maxFractionDigits + "}(?!\\d))")

    private fun createResultString(source: String, dest: String, dstart: Int, dend: Int): String {
        // Equal offsets mean a plain insertion, so source is spliced between the two halves of
        // dest.
        return if (dstart == dend) {
            val s1: String = dest.substring(0, dstart)
            val s2: String = dest.substring(dend, dest.length)
            s1 + source + s2
        } else {
            // Replace only the selected range, not every occurrence of its text
            dest.replaceRange(dstart, dend, source).toString()
        }
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = createResultString(source.toString(), dest.toString(), dstart, dend)
        val matcher: Matcher = pattern.matcher(result)
        // Returning null keeps the edit, while returning "" replaces the inserted text with
        // nothing.
        return if (matcher.matches()) {
            null
        } else ""
    }
}
