/*
 * Combines input-mask formatting of an EditText with a caller-supplied focus listener. The primary
 * constructor forwards every mask option to MaskedTextChangedListener. The short constructor takes
 * only the field, format and focus listener and leaves the rest at their defaults. On a focus
 * change, the mask's own handling runs first and then the extra listener is notified.
 */
package ru.selranex.dgismobile.gassdk.ui.utils

import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.model.AffinityCalculationStrategy

/**
 * Класс, с помощью которого можно одновременно использовать маску на текстовом поле и FocusChangeListener
 */
class ExtendedMaskedTextChangedListener(
    primaryFormat: String,
    affineFormats: List<String> = listOf(),
    customNotations: List<Any> = listOf(),
    affinityCalculationStrategy: AffinityCalculationStrategy = AffinityCalculationStrategy.WHOLE_STRING,
    autocomplete: Boolean = true,
    autoskip: Boolean = false,
    field: EditText,
    listener: TextWatcher? = null,
    valueListener: MaskedTextChangedListener.ValueListener? = null,
    rightToLeft: Boolean = false,
    val focusChangeListener: View.OnFocusChangeListener,
) : MaskedTextChangedListener(
    primaryFormat,
    affineFormats,
    customNotations,
    affinityCalculationStrategy,
    autocomplete,
    autoskip,
    field,
    listener,
    valueListener,
    rightToLeft
) {

    /**
     * The field comes first here, unlike in the primary constructor, so named arguments route each
     * value to its matching slot.
     */
    constructor(
        field: EditText,
        primaryFormat: String,
        focusChangeListener: View.OnFocusChangeListener,
    ) : this(primaryFormat, field = field, focusChangeListener = focusChangeListener)

    /**
     * A view holds a single OnFocusChangeListener, so when this object fills that slot it must
     * call super to keep the mask's focus behaviour.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        super.onFocusChange(view, hasFocus)
        focusChangeListener.onFocusChange(view, hasFocus)
    }
}
