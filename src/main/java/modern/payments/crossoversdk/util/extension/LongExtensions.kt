package modern.payments.crossoversdk.util.extension

private val DECIMAL_SEPARATOR = ','
private const val COUNT_CHARS_AFTER_PENNY_SEPARATOR = 2
private const val LAST_DIGIT_GROUPING_SEPARATOR_INDEX = 6

/**
 * Преобразует сумму в формате Long в строку.
 *
 * @param removeTrailingZero параметр, отвечающий за удаление нулей после запятой
 * @return sum,
 * Например:
 * ```
 * sum - 5000 result- 50 -> removeTrailingZero true result- 50,00 -> removeTrailingZero false
 * sum - 500  result- 5  -> removeTrailingZero true result- 5,00 -> removeTrailingZero false
 * ```
 */
internal fun Long.formatToStringAmount(removeTrailingZero: Boolean = true): String {
    var result: String

    // Zero returns "0" early, whatever removeTrailingZero says.
    if (this == 0L) {
        return "0"
    }

    var sumUpToHundredths = this.toString()

    val isNegativeSum = sumUpToHundredths.startsWith("-")
    // Digits are formatted without the sign; the minus is added back at the end.
    sumUpToHundredths = sumUpToHundredths.removePrefix("-")

    // Cents only: 50 gives "0,5", or "0,50" when zeros are kept.
    if (sumUpToHundredths.length == COUNT_CHARS_AFTER_PENNY_SEPARATOR) {
        result = "0,${if (removeTrailingZero) sumUpToHundredths.removeSuffix("0") else sumUpToHundredths}"
    } else if (sumUpToHundredths.length > COUNT_CHARS_AFTER_PENNY_SEPARATOR) {
        val sb = StringBuilder(sumUpToHundredths)
        // For example, 123456 becomes "1234,56".
        sb.insert(sumUpToHundredths.length - 2, DECIMAL_SEPARATOR)
        //разделяем разряды целой части пробелами
        if (sb.length > LAST_DIGIT_GROUPING_SEPARATOR_INDEX) {
            // Inserting from right to left keeps the lower indices valid: "1234567,89" becomes "1
            // 234 567,89".
            for (index in sb.length - LAST_DIGIT_GROUPING_SEPARATOR_INDEX downTo 1 step 3) {
                sb.insert(index, ' ')
            }
        }

        // At most the last three chars are checked: "5,00" becomes "5", "5,50" becomes "5,5", and
        // "5,05" stays unchanged.
        if (removeTrailingZero) {
            //начало удаления нулей после запятой
            for (i in sb.length - 1 downTo sb.length - 3) {
                if (sb[i] == '0' || sb[i] == DECIMAL_SEPARATOR) {
                    sb.deleteCharAt(i)
                } else {
                    break
                }
            }
            //конец удаления нулей после запятой
        }
        result = sb.toString()
    } else {
        // A single digit, for example 5, gives "0,05" and is never trimmed.
        result = "0,0$sumUpToHundredths"
    }

    //добавляем знак "-" если "сумма" отрицательная
    result = result.addNegativeSymbol(isNegative = isNegativeSum)

    return result
}

internal fun Long?.orZero(): Long = this ?: 0
