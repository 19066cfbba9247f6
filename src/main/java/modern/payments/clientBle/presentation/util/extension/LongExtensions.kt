/*
 * Formats an amount as text, treating the last two digits as the fraction after a comma. Integer
 * digits are grouped by spaces, a ",00" fraction is dropped, and the sign is put back at the end.
 */
package modern.payments.clientBle.presentation.util.extension

internal fun Long.formatToStringAmount(): String {
    val isNegative = this < 0
    val value = this.toString().removePrefix("-")

    // For example, 5 gives "0,05" and 45 gives "0,45".
    return if (value.length == 2 && this != 0L) {
        "0,$value"
    } else if (value.length == 1 && this != 0L) {
        "0,0$value"
    } else if (value.length > 2 && this != 0L) {
        // A comma goes before the last two digits, so 123456 becomes "1234,56". The loop then adds
        // a space at index 1, giving "1 234,56".
        var amount = value.replaceRange(value.lastIndex - 1, value.lastIndex - 1, ",")
        var count = 0
        // Inserts a space before every third integer digit, counting from the right.
        for (index in amount.length - 4 downTo 0) {
            count++
            if (count % 3 == 0 && index != 0) {
                amount = amount.replaceRange(index, index, " ")
            }
        }
        // Drops a zero fractional part.
        if (amount[amount.lastIndex] == '0' && amount[amount.lastIndex - 1] == '0') {
            // For example, 100000 becomes "1 000,00", then "1 000".
            amount.removeRange(amount.length - 3, amount.length)
        } else {
            amount
        }
    } else if (this == 0L) {
        "0"
    } else {
        "$value,0"
    }.addNegativeSymbol(isNegative)
}

internal fun Long?.orZero(): Long = this ?: 0L
