/*
 * Formats and parses whole or fractional money amounts with a no-break space (U+00A0) as the
 * thousands separator, so 1234567 becomes "1 234 567" with no-break spaces.
 */
package ru.selranex.dgismobile.gassdk.ui.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException

fun String.toMoneyDouble(): Double {
    val df = DecimalFormat("###,###,###")
    val symbols = df.decimalFormatSymbols
    symbols.groupingSeparator = '\u00A0'
    df.decimalFormatSymbols = symbols

    return try {
        // Parsing stops at the first character that does not fit the pattern, so a plain space
        // ends the number early. Text that cannot be parsed from its start gives 0.0.
        df.parse(this)?.toDouble() ?: 0.0
    } catch (_: ParseException) {
        0.0
    }
}

fun Int.toMoneyString(showSign: Boolean = false): String {
    // With showSign, a positive value or zero gets a leading "+" (0 becomes "+0"), and a negative
    // value gets U+2212 instead of a hyphen.
    val pattern = if (showSign) "+###,###,###;\u2212###,###,###" else "###,###,###"

    val df = DecimalFormat(pattern)
    val symbols = df.decimalFormatSymbols
    symbols.groupingSeparator = '\u00A0'
    df.decimalFormatSymbols = symbols
    return df.format(this)
}

fun Double.toMoneyString(): String {
    // Keeps at most two fraction digits, and drops the point when there are none.
    val df = DecimalFormat("###,###,###.##")
    val symbols = df.decimalFormatSymbols
    symbols.groupingSeparator = '\u00A0'
    df.decimalFormatSymbols = symbols

    return df.format(this)
}
