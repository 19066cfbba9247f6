/*
 * Formats an EditText as a money amount while typing: digits grouped with spaces, then a comma and
 * at most two fraction digits. Each change is reduced to digits plus the first separator, split
 * into integer and fraction parts, reassembled and written back, then the cursor is shifted by the
 * change in length. The isEditing flag stops the setText calls from re-entering the watcher.
 */
package modern.payments.crossoversdk.presentation.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class MoneyTextWatcher(private val editText: EditText) : TextWatcher {

    private var isEditing = false
    private val symbols = DecimalFormatSymbols(Locale.forLanguageTag("ru-RU")).apply {
        groupingSeparator = ' '
        decimalSeparator = ','
    }

    private val formatter = DecimalFormat("#,###.##", symbols)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isEditing) return

        isEditing = true

        try {
            val originalString = s.toString()

            var hasSeparator = false
            // Keeps only digits and the first ',' or '.', written as ','; later separators and all
            // other characters are dropped.
            val cleanString = buildString {
                for (ch in originalString) {
                    when {
                        ch.isDigit() -> append(ch)
                        !hasSeparator && (ch == ',' || ch == '.') -> {
                            hasSeparator = true
                            append(',')
                        }
                    }
                }
            }

            val normalizedString = cleanString.replace(',', '.')

            if (normalizedString.isBlank()) {
                editText.setText("")
                // Reset by hand here because this path returns before the reset at the end.
                isEditing = false
                return
            }

            val parts = normalizedString.split('.')
            // The integer part keeps its first six digits and becomes "0" when empty, so ",5"
            // turns into "0,5".
            val integerPart = parts[0].takeIf { it.isNotEmpty() }?.take(MAX_INTEGER_DIGITS) ?: "0"
            val decimalPart = if (parts.size > 1) parts[1].take(FRACTION_DIGIT_NUMBER) else ""

            val parsedValue = integerPart.toDouble()
            val formattedInteger = formatter.format(parsedValue)
            // The separator stays even with no fraction digits, so a typed "12," is kept. Example:
            // "1234567,891" becomes "123 456,89".
            val formattedText = formattedInteger + if (parts.size > 1) symbols.decimalSeparator + decimalPart else ""

            val cursorPosition = editText.selectionStart
            val separatorIndex = formattedText.indexOf(symbols.decimalSeparator)
            val isInDecimalPart = separatorIndex >= 0 && cursorPosition > separatorIndex
            // In the fraction the offset only makes up for a surplus fraction digit that was cut.
            val offset = if (isInDecimalPart && formattedText.length < originalString.length) 1 else 0

            // Example: "1234" with the cursor at 4 becomes "1 234", one character longer, so the
            // cursor moves to 5.
            val newCursorPos = (cursorPosition + (formattedText.length - originalString.length) + offset)
                .coerceIn(0, formattedText.length)

            editText.apply {
                setText(formattedText)
                setSelection(newCursorPos)
            }

        } catch (e: NumberFormatException) {
            // Если строка не является числом, просто игнорируем изменения
        }
        isEditing = false
    }

    private companion object {
        const val MAX_INTEGER_DIGITS = 6
        const val FRACTION_DIGIT_NUMBER = 2
    }
}
