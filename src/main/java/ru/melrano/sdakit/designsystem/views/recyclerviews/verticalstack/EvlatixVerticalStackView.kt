/*
 * Shows a card gallery in three states (closed, partly open and fully open) by switching the
 * visibility of groups in the inflated layout whenever state is assigned. The buttons, the
 * RecyclerView and the closed click zone are exposed so callers can attach handlers and an
 * adapter, and callers change state themselves. The show-more text is built from the showMore
 * string using either showMoreNumber from XML or a number passed later.
 */
package ru.melrano.sdakit.designsystem.views.recyclerviews.verticalstack

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.sdakit.designsystem.databinding.EvlatixVerticalStackViewBinding
import ru.melrano.sdakit.designsystem.R.string as StringIds
import ru.melrano.sdakit.designsystem.R.styleable as StyleableIds
import ru.melrano.sdakit.designsystem.views.buttons.CompanionButton
import ru.melrano.sdakit.designsystem.views.buttons.CompanionRoundButton

class EvlatixVerticalStackView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * attachToRoot is true, so the layout's views become children of this ConstraintLayout, and
     * binding is ready before the property initializers below read it.
     */
    private val binding: EvlatixVerticalStackViewBinding =
        EvlatixVerticalStackViewBinding.inflate(LayoutInflater.from(context), this, true)

    // View-related properties
    val buttonRollUpAll: CompanionButton = binding.buttonRollUpAll
    val buttonQuickRollUp: CompanionRoundButton = binding.buttonQuickRollUp
    val buttonShowMore: CompanionButton = binding.buttonShowMore
    val recyclerView: RecyclerView = binding.cardsGallery
    val closedGalleryClickZone: View = binding.closedGalleryClickZone

    // From XML attrs
    val showMoreNumber: Int

    var state: StackState = StackState.CLOSED
        set(value) {
            field = value
            when (value) {
                StackState.FULLY_OPEN -> showFullyOpenState()
                StackState.PARTLY_OPEN -> showPartlyOpenState()
                StackState.CLOSED -> showClosedState()
            }
        }

    init {
        val attributeSet =
            context.obtainStyledAttributes(attrs, StyleableIds.EvlatixVerticalStackView, 0, 0)
        // Defaults to 3 when the attribute is missing.
        showMoreNumber = attributeSet.getInt(
            StyleableIds.EvlatixVerticalStackView_showMoreNumber, 3
        )
        attributeSet.recycle()

        // The state initializer above sets only the backing field. This setter call is what
        // applies the closed layout, and binding is already inflated by then.
        state =
            StackState.CLOSED
        updateShowMoreText()
    }

    enum class StackState {
        FULLY_OPEN, PARTLY_OPEN, CLOSED
    }

    private fun showClosedState() {
        binding.closedGalleryGroup.visibility = View.VISIBLE
        binding.openGalleryGroup.visibility = View.GONE
        binding.partlyOpenGalleryButtonsGroup.visibility = View.GONE
        binding.buttonRollUpAll.visibility = View.GONE

        updateShowMoreText()
    }

    /**
     * Leaves closedGalleryGroup as the previous state set it, so coming from CLOSED the closed
     * group stays visible next to the roll-up button.
     */
    private fun showFullyOpenState() {
        binding.partlyOpenGalleryButtonsGroup.visibility = View.GONE
        binding.openGalleryGroup.visibility = View.GONE
        binding.buttonRollUpAll.visibility = View.VISIBLE
    }

    /**
     * Does not touch buttonRollUpAll, so after FULLY_OPEN the roll-up button stays visible.
     */
    private fun showPartlyOpenState() {
        binding.closedGalleryGroup.visibility = View.GONE
        binding.openGalleryGroup.visibility = View.VISIBLE
        binding.partlyOpenGalleryButtonsGroup.visibility = View.VISIBLE
    }

    private fun updateShowMoreText() {
        buttonShowMore.setText(resources.getString(StringIds.showMore, showMoreNumber))
    }

    /**
     * The passed number lasts only until the next CLOSED state. With showMoreNumber 3, calling
     * this with 5 shows 5, and setting state to CLOSED puts 3 back.
     */
    fun setNewNumberInShowMoreButton(number: Int) {
        buttonShowMore.setText(resources.getString(StringIds.showMore, number))
    }
}
