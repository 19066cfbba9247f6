/*
 * Turns chosen pieces of a text into coloured, clickable links. The TextView form sets a
 * LinkMovementMethod, without which the spans would not get taps, and then delegates to the
 * SpannableString form. That form marks each link on the same character range with a
 * ClickableSpan, a colour span and an underline span.
 */
package ru.selranex.dgismobile.gassdk.ui.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import ru.selranex.dgismobile.gassdk.ui.R
import androidx.core.content.ContextCompat

fun TextView.setClickableLinkText(
    string: String,
    @ColorInt textColor: Int = ContextCompat.getColor(context, R.color.sdkGasSafetyPrimary),
    isUnderlined: Boolean = false,
    vararg links: Pair<String, (String) -> Unit>
) {
    // LinkMovementMethod is what routes a tap inside the TextView to the ClickableSpan under it.
    movementMethod = LinkMovementMethod()
    text = SpannableString(string).setClickableLinkText(textColor, isUnderlined, *links)
}

fun SpannableString.setClickableLinkText(
    @ColorInt textColor: Int,
    isUnderlined: Boolean = false,
    vararg links: Pair<String, (String) -> Unit>
): SpannableString = apply {
    links.forEach {
        // Only the first occurrence of each link text is marked. A later pair with the same text
        // stacks its spans on that same range.
        val startIndexOfLink = this.indexOf(it.first)
        setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The callback receives the link text it was registered with, so one handler
                    // can serve several links.
                    it.second.invoke(it.first)
                }
            },
            startIndexOfLink,
            startIndexOfLink + it.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        setSpan(
            ForegroundColorSpan(textColor),
            startIndexOfLink,
            startIndexOfLink + it.first.length,
            0,
        )
        // ClickableSpan underlines its text by default. This span is added after it so its
        // draw-state change comes later: either it keeps the underline or it switches it off
        // through the anonymous subclass.
        setSpan(
            if (isUnderlined) {
                UnderlineSpan()
            } else {
                object : UnderlineSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
            },
            startIndexOfLink,
            startIndexOfLink + it.first.length,
            0,
        )
    }
}
