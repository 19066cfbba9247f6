/*
 * Formatting and rounding helpers for Double that work on its toString() text or on scaled integer
 * rounding.
 */
package ru.selranex.dgismobile.gassdk.business.utils.extensions

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Pads the digits after the point with zeros up to length but never cuts them: 3.5 gives ".50" and
 * 3.14159 gives ".14159".
 */
fun Double.decimalPart(delimiter: Char = '.', length: Int = 2): String {
    val strNumber = this.toString()
    val decimalPart = strNumber.substring(startIndex = strNumber.indexOf(".") + 1)

    return delimiter +
            if (decimalPart.length >= length) decimalPart
            else decimalPart + "0".repeat(length - decimalPart.length)
}

fun Double.formatDecimal(): String {
    val strNumber = this.toString()
    val decimalPart = strNumber.substring(startIndex = strNumber.indexOf(".") + 1)

    // Drops a lone zero fraction: 5.0 gives "5", while 5.25 stays "5.25".
    return if (decimalPart == "0") this.toInt().toString() else strNumber
}

fun Double.roundTo(numFractionDigits: Int = 2): Double {
    val factor = 10.0.pow(numFractionDigits)
    // Scales, rounds and scales back: 1.256 becomes 125.6, then 126, then 1.26.
    return (this * factor).roundToInt() / factor
}
