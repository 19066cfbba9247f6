/*
 * Strips anything that looks like a link from an EditText as the user types. After each change the
 * text runs through three regexes, the result is written back into the Editable, and the cursor
 * moves left by the number of characters removed before it. An isEditing flag keeps the watcher
 * from reacting to its own rewrite.
 */
package modern.payments.crossoversdk.presentation.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.regex.Pattern

internal class LinkTextWatcher(private val editText: EditText) : TextWatcher {

    private var isEditing = false
    private val urlPatterns by lazy {
        listOf(
            Pattern.compile(
                "\\S+://\\S*",
                Pattern.CASE_INSENSITIVE
            ),
            Pattern.compile(
                "www\\.\\S+\\.\\S+",
                Pattern.CASE_INSENSITIVE
            ),
            Pattern.compile(
                "\\S+\\.(com|ru|org|net|io|me)\\b",
                Pattern.CASE_INSENSITIVE
            )
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isEditing) return

        // Set before replace(), which fires afterTextChanged again; the nested call sees the flag
        // and returns. The finally block clears it even on the blank-text return.
        isEditing = true

        try {
            val currentText = s.toString()

            if (currentText.isBlank()) return

            val cleanedText = removeLinks(currentText)

            if (cleanedText != currentText) {
                var cursorPosition = editText.selectionStart
                if (cursorPosition > cleanedText.length) {
                    cursorPosition = cleanedText.length
                } else if (cursorPosition > 0) {
                    // Example: "ab x.io cdefgh" with the cursor at 8 becomes "ab  cdefgh"; the
                    // prefix "ab x.io " loses 4 characters, so the cursor lands at 4.
                    cursorPosition -=
                        countRemovedBeforePosition(
                            original = currentText,
                            position = cursorPosition
                        )
                }

                s.replace(0, s.length, cleanedText)

                val safeCursorPosition = cursorPosition.coerceIn(0, cleanedText.length)
                editText.setSelection(safeCursorPosition)
            }

        } catch (e: Exception) {

        } finally {
            isEditing = false
        }
    }

    private fun countRemovedBeforePosition(original: String, position: Int): Int {
        if (position <= 0) return 0

        val textBeforeCursor = original.substring(0, position)
        val cleanedTextBefore = removeLinks(textBeforeCursor)
        return textBeforeCursor.length - cleanedTextBefore.length
    }

    private fun removeLinks(text: String): String {
        var filteredText = text

        urlPatterns.forEach { pattern ->
            filteredText = pattern.matcher(filteredText).replaceAll("")
        }

        return filteredText
    }
}
