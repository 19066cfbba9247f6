/*
 * Sets a TextView's text with its first phone-number-like run made tappable, opening the dialler.
 * A ClickableSpan and a TextAppearanceSpan cover the same range, and the movement method lets that
 * span receive taps.
 */
package modern.payments.crossoversdk.util.extension

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import modern.payments.crossoversdk.R

internal fun TextView.setTextWithPhoneClickable(fullText: String) {
    // Without a match the method returns before setText, so the view keeps its previous text.
    val matchResult = fullText.findPhoneNumberMatch() ?: return
    val phoneNumber = matchResult.value
    val startIndex = matchResult.range.first
    // Span ends are exclusive, hence last + 1.
    val endIndex = matchResult.range.last + 1
    val phoneSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            widget.context.startActivity(intent)
        }

        // Not calling super leaves the paint colour unchanged, so the colour comes from the
        // appearance span.
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false // Убирает подчеркивание
        }
    }
    // A size of 0 keeps the view's text size, and the null family and null link colour leave those
    // unchanged.
    val phoneTextAppearance =
        TextAppearanceSpan(
            null,
            Typeface.NORMAL,
            0,
            ContextCompat.getColorStateList(context, R.color.co_phone_number_clickable),
            null
        )
    val spannableString =
        SpannableString(fullText).apply {
            setSpan(phoneSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(phoneTextAppearance, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    setText(spannableString)
    // Важно! Включаем movementMethod для кликов
    movementMethod = LinkMovementMethod.getInstance()
    // Убираем цвет выделения
    highlightColor = Color.TRANSPARENT
    setLinkTextColor(ContextCompat.getColorStateList(context, R.color.co_phone_number_clickable))
}
