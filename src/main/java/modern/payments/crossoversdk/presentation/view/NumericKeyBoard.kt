/*
 * An on-screen keypad that types digits and a comma into one bound EditText and deletes text from
 * it. Each key acts on the field's current selection: it inserts at a collapsed cursor or replaces
 * a selected range, and delete removes either the selection or the character before the cursor.
 * Key listeners are set at construction, but presses do nothing until bindEditText supplies a
 * field.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import modern.payments.crossoversdk.databinding.CoNumericKeyboardBinding

internal class NumericKeyBoard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding =
        CoNumericKeyboardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )

    /**
     * Null until bindEditText is called, and every key handler skips its work while it is null; a
     * later bind replaces the earlier field.
     */
    private var targetEditText: EditText? = null

    init {
        setupKeys()
    }

    private fun setupKeys() {
        listOf(
            binding.coKb1,
            binding.coKb2,
            binding.coKb3,
            binding.coKb4,
            binding.coKb5,
            binding.coKb6,
            binding.coKb7,
            binding.coKb8,
            binding.coKb9,
            binding.coKbComma,
            binding.coKb0,
        ).forEach { key ->
            key.setOnClickListener {
                // Only the first character of the key's label is inserted, so a longer label still
                // types a single character.
                insertText(key.text.toString().take(1))
            }
        }

        binding.coKbDelete.setOnClickListener {
            deleteCharacter()
        }
    }

    fun bindEditText(editText: EditText) {
        targetEditText = editText
        // Keeps the system keyboard from opening when the field gains focus, so this keypad
        // becomes the input.
        editText.showSoftInputOnFocus = false
    }

    private fun insertText(text: String) {
        targetEditText?.let { editText ->
            val start = editText.selectionStart
            val end = editText.selectionEnd
            val editable: Editable = editText.text

            if (start == end) {
                editable.insert(start, text)
            } else {
                editable.replace(start, end, text)
            }
        }
    }

    private fun deleteCharacter() {
        targetEditText?.let { editText ->
            val start = editText.selectionStart
            val end = editText.selectionEnd
            val editable: Editable = editText.text

            when {
                start != end -> editable.delete(start, end)
                // With a collapsed cursor at 0 nothing happens; with the cursor at 3 in "123",
                // index 2 is removed and "12" remains.
                start > 0 -> editable.delete(start - 1, start)
            }
        }
    }
}
