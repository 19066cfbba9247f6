package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melrano.sdakit.designsystem.R

/**
 * An add card cell.
 */
class BigCoverAddCard : LinearLayout {

    /**
     * Creates a big cover add card in java code.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        // Inflates the layout and attaches it as a child of this LinearLayout, so the card needs
        // no other setup.
        inflate(context, R.layout.evlatix_view_big_cover_add_card, this)
    }
}
