/*
 * Inflates a fixed layout into itself and exposes label, value and separator visibility as
 * properties whose setters write each new value into the child view with the matching id, so the
 * inflation in init must happen before any setter runs.
 */
package ru.melrano.sdakit.designsystem.views.textboxes

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ru.melrano.sdakit.designsystem.R

class TextBox(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.evlatix_view_text_box, this)
    }

    var label: String? = null
        set(value) {
            requireViewById<TextView>(R.id.label).text = value
            field = value
        }

    var value: String? = null
        set(value) {
            requireViewById<TextView>(R.id.value).apply {
                text = value
                // Null or empty text takes the value view out of the layout rather than leaving
                // blank space.
                visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
            }
            field = value
        }

    var separatorVisible: Boolean = true
        set(value) {
            requireViewById<View>(R.id.separator).visibility = if (value) VISIBLE else GONE
            field = value
        }
}
