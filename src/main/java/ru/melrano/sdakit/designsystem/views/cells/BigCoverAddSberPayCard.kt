package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewBigCoverAddSberPayCardBinding

/**
 * A big add card cell for SberPay card (only this button).
 */
class BigCoverAddSberPayCard : FrameLayout {

    /**
     * Binding, which is created from layout file `evlatix_view_big_cover_add_sber_pay_card.xml'.
     */
    private val binding =
        EvlatixViewBigCoverAddSberPayCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Creates a big cover add card in java code.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Sets on add button click listener for SberPay card button.
     *
     * @param onClick click listener lambda.
     */
    fun setOnAddButtonClickListener(onClick: () -> Unit) {
        // Each call replaces the previous listener on the SberPay button.
        binding.btnAddSberPay.setOnClickListener { onClick() }
    }
}
