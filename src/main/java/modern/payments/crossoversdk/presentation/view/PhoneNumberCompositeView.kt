package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.R as AppCompatResources
import androidx.appcompat.widget.AppCompatEditText

/**
 * The phone number field of the sign-in screen. Digits come from the screen's numeric keyboard;
 * the view model strips '+', spaces and '-' from the text before it checks the length.
 */
class PhoneNumberCompositeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AppCompatResources.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        inputType = InputType.TYPE_CLASS_PHONE
    }
}
