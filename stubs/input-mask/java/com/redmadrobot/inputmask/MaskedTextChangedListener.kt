/*
 * Stand-in for the input-mask library's text watcher (com.redmadrobot:input-mask-android, not
 * served by Maven Central), with the members the fuel SDK's card form calls. It formats an
 * EditText's text by a mask as the user types:
 *   [...]  slots for entered characters: 0 a digit, 9 an optional digit, A a letter, a an optional
 *          letter, _ a letter or digit, - an optional letter or digit;
 *   {...}  fixed characters kept in the extracted value (as "/" in "[00]{/}[00]");
 *   others free characters shown in the text only (as the spaces in "[0000] [0000]").
 * Characters a slot doesn't take are dropped. With autocomplete, the fixed and free characters that
 * follow the entered ones are added while typing forward (not while deleting).
 */
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.model.AffinityCalculationStrategy

open class MaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String> = emptyList(),
    customNotations: List<Any> = emptyList(),
    private val affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
    private val autocomplete: Boolean = true,
    autoskip: Boolean = false,
    field: EditText,
    private val listener: TextWatcher? = null,
    private val valueListener: ValueListener? = null,
    private val rightToLeft: Boolean = false,
) : TextWatcher, View.OnFocusChangeListener {

    /** Called after each change with whether every required slot is filled, the value and the text. */
    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    private class Element(val kind: Char, val char: Char)

    private class Applied(val formatted: String, val extracted: String, val caret: Int, val filled: Boolean, val affinity: Int)

    private val masks: List<List<Element>> = (listOf(primaryFormat) + affineFormats).map(::parse)
    private val field = java.lang.ref.WeakReference(field)
    private var applied: Applied? = null
    private var updating = false

    init {
        require(customNotations.isEmpty()) { "custom notations are not supported" }
        require(!rightToLeft) { "right-to-left masks are not supported" }
    }

    private fun parse(format: String): List<Element> {
        val elements = ArrayList<Element>()
        var block = ' '
        for (c in format) {
            when {
                block == ' ' && (c == '[' || c == '{') -> block = c
                block == '[' && c == ']' || block == '{' && c == '}' -> block = ' '
                block == '[' -> if (c != '…') elements += Element(c, c)
                block == '{' -> elements += Element(FIXED, c)
                else -> elements += Element(FREE, c)
            }
        }
        return elements
    }

    private fun fits(kind: Char, c: Char) = when (kind) {
        '0', '9' -> c.isDigit()
        'A', 'a' -> c.isLetter()
        '_', '-' -> c.isLetterOrDigit()
        else -> false
    }

    /** The text as [mask] shows it, with [caret] (a position in [text]) moved along. */
    private fun apply(mask: List<Element>, text: String, caret: Int, complete: Boolean): Applied {
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var index = 0
        var newCaret = -1
        var dropped = 0
        var filled = true
        var m = 0
        while (m < mask.size) {
            if (index >= text.length) {
                // Past the entered text: with autocomplete the fixed and free characters up to the
                // next slot follow; the rest of the mask stays empty.
                val e = mask[m]
                if (complete && (e.kind == FIXED || e.kind == FREE)) {
                    formatted.append(e.char)
                    if (e.kind == FIXED) extracted.append(e.char)
                    m++
                    continue
                }
                filled = mask.subList(m, mask.size).none { it.kind in REQUIRED }
                break
            }
            if (index == caret && newCaret < 0) newCaret = formatted.length
            val e = mask[m]
            val c = text[index]
            when (e.kind) {
                FIXED, FREE -> {
                    formatted.append(e.char)
                    if (e.kind == FIXED) extracted.append(e.char)
                    if (c == e.char) index++
                    m++
                }
                else -> if (fits(e.kind, c)) {
                    formatted.append(c)
                    extracted.append(c)
                    index++
                    m++
                } else if (e.kind in REQUIRED) {
                    index++
                    dropped++
                } else {
                    m++
                }
            }
        }
        dropped += text.length - index
        if (newCaret < 0) newCaret = formatted.length
        return Applied(formatted.toString(), extracted.toString(), newCaret, filled, index - dropped)
    }

    private fun best(text: String, caret: Int, complete: Boolean): Applied =
        masks.map { apply(it, text, caret, complete) }.maxByOrNull {
            when (affinityCalculationStrategy) {
                AffinityCalculationStrategy.WHOLE_STRING -> it.affinity
            }
        }!!

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!updating) listener?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (updating) return
        val deleting = before > 0 && count == 0
        applied = best(s?.toString().orEmpty(), start + count, autocomplete && !deleting)
        listener?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) {
        if (updating || s == null) return
        val result = applied ?: best(s.toString(), s.length, false)
        applied = null
        if (result.formatted != s.toString()) {
            updating = true
            s.replace(0, s.length, result.formatted)
            updating = false
        }
        field.get()?.let { if (it.text === s) it.setSelection(result.caret.coerceAtMost(s.length)) }
        listener?.afterTextChanged(s)
        valueListener?.onTextChanged(result.filled, result.extracted, result.formatted)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val edit = field.get() ?: return
        if (autocomplete && hasFocus) {
            val text = edit.text.toString()
            val result = best(text, text.length, true)
            if (result.formatted != text) {
                updating = true
                edit.setText(result.formatted)
                updating = false
                edit.setSelection(result.caret.coerceAtMost(edit.text.length))
            }
            valueListener?.onTextChanged(result.filled, result.extracted, result.formatted)
        }
    }

    private companion object {
        const val FIXED = '{'
        const val FREE = ' '
        val REQUIRED = setOf('0', 'A', '_')
    }
}
