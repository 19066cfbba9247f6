/*
 * An edit text that switches between a normal look and an error look. showWarning sets the error
 * tint, text color and end icon, and hideWarning restores the default tint and color and removes
 * the icons. The init block calls hideWarning, so the field starts in the normal look.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import ru.selranex.dgismobile.gassdk.core.utils.extensions.lazyNotThreadSafe
import ru.selranex.dgismobile.gassdk.ui.R

class ValidatedEditText(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    private val errorDrawable =
        ContextCompat.getDrawable(context, R.drawable.sdk_gas_ic_input_warning)
    /**
     * First read by hideWarning during construction.
     */
    private val defaultColor by lazyNotThreadSafe {
        ContextCompat.getColor(context, R.color.sdkGasLabelPrimary)
    }

    private val errorColor by lazyNotThreadSafe {
        ContextCompat.getColor(context, R.color.sdkGasErrorPrimary)
    }

    init {
        hideWarning()
    }

    fun hideWarning() {
        backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.sdk_gas_validation_input_default)
        setTextColor(defaultColor)
        // Clears all four compound drawables, so this also removes any icon set elsewhere on this
        // view.
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    fun showWarning() {
        backgroundTintList =
            ContextCompat.getColorStateList(context, R.color.sdk_gas_validation_input_error)
        setTextColor(errorColor)
        // Sets only the end icon and clears the other three sides.
        setCompoundDrawablesWithIntrinsicBounds(null, null, errorDrawable, null)
    }
}
