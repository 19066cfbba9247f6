/*
 * Inserts zero-width break characters inside words when the breakWords attribute is on, so long
 * words can wrap at those points. Every setText call passes the text through
 * splitTextWithInvisibleBrakes, which collapses runs of spaces, splits on single spaces and hands
 * each word to addInvisibleBrakes.
 */
package ru.melrano.sdakit.designsystem.views.textview

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.sdakit.designsystem.R

/**
 * Text view that can insert invisible break characters (U+200B) after vowels
 * so that long words can be wrapped.
 */
class BreakableTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Still false while the superclass constructor sets text from XML, so that text passes through
     * unchanged.
     */
    private var breakWords: Boolean = false

    init {
        context.theme
            .obtainStyledAttributes(attrs, R.styleable.EvlatixBreakableTextView, 0, 0).apply {
                breakWords = getBoolean(R.styleable.EvlatixBreakableTextView_evlatix_breakWords, false)
                if (breakWords) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NONE
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        breakStrategy = Layout.BREAK_STRATEGY_BALANCED
                    }
                    // Sets that XML text again now that breakWords is known, so it gets its
                    // breaks.
                    setText(this@BreakableTextView.text)
                }
                recycle()
            }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        if (breakWords) {
            super.setText(text.splitTextWithInvisibleBrakes(), type)
        } else {
            super.setText(text, type)
        }
    }

    fun CharSequence?.splitTextWithInvisibleBrakes(): String =
        this?.toString().splitTextWithInvisibleBrakes()

    /**
     * Null becomes an empty string; the result is a plain String, so spans in the input are
     * dropped.
     */
    fun String?.splitTextWithInvisibleBrakes(): String {
        var result = this ?: ""
        while (result.contains("  ")) {
            result = result.replace("  ", " ")
        }
        return result.split(' ').map { word ->
            addInvisibleBrakes(word)
        }.joinToString(" ")
    }

    companion object {
        private const val vowels = "\u0430\u0443\u043e\u044b\u0438\u044d\u044f\u044e\u0451\u0435"
        private const val brake = "\u200B"

        /**
         * Example, for a word shaped C V C C V C: vowels sit at indices 1 and 4, and index 1 is
         * not the first character, not the last vowel and is followed by a consonant, so it alone
         * gets a break.
         */
        fun addInvisibleBrakes(word: String): String {
            val vowelsIndices = word.mapIndexed { index, c ->
                if (vowels.contains(c)) index else -1
            }.filter { it >= 0 }

            // coverage ignore if
            if (vowelsIndices.size < 2) {
                return word
            }

            // a brake goes after a vowel that is not the first character, not the last vowel
            // and is followed by a consonant
            return word
                .reversed()
                .mapIndexed { reverseIndex, c ->
                    val index = word.length - 1 - reverseIndex
                    val isVowel = vowels.contains(c)
                    val isLastVowel = index == vowelsIndices.last()
                    // reverseIndex.dec() points at the character after c in the original word; at
                    // reverseIndex 0 the earlier checks already fail, so it is never -1.
                    val addBrake = isVowel && !isLastVowel && reverseIndex < word.length - 1 &&
                        !vowels.contains(word.reversed()[reverseIndex.dec()])
                    if (addBrake) {
                        "$c$brake"
                    } else {
                        "$c"
                    }
                }.reversed()
                .joinToString("")
        }
    }
}
