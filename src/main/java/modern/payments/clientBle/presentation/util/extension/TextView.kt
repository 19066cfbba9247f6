/*
 * Sets the text and hides the view with GONE when the text is null or empty.
 */
package modern.payments.clientBle.presentation.util.extension

import android.view.View
import android.widget.TextView

internal fun TextView.setTextOrMakeInvisible(text: String?) {
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    setText(text)
}
