/*
 * A horizontally scrolling row of category chips. initButtons builds one chip per category, checks
 * the selected one and adds it to the container. updateButtonsState later re-checks the chips by
 * comparing their stored category ids. Every child of the container must be a CategoryChipButton,
 * because updateButtonsState casts each one.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.core.view.children
import modern.payments.crossoversdk.R
import modern.payments.crossoversdk.data.network.model.response.ProductCategory
import modern.payments.crossoversdk.databinding.CoViewCategoryButtonGroupBinding

internal class CategoryButtonViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val binding: CoViewCategoryButtonGroupBinding =
        CoViewCategoryButtonGroupBinding.inflate(LayoutInflater.from(context), this)

    fun initButtons(
        list: List<ProductCategory>?,
        selectedCategory: ProductCategory?,
        tf: Typeface?,
        buttonClickAction: (ProductCategory) -> Unit
    ) {
        // A null list creates no chips.
        val items = list ?: emptyList()
        items.forEachIndexed { index, category ->
            val button = CategoryChipButton(context, null, R.attr.COCategoryChipStyle)
            button.initialize(category, tf)
            // With no selected category, the first chip (index 0) is checked. Otherwise a chip is
            // checked when its id matches, so categories that share an id would all be checked.
            button.isChecked = if (selectedCategory == null) index == 0 else selectedCategory.id == category.id
            button.setOnClickListener { buttonClickAction(category) }
            // Chips are appended to whatever the container already holds, so each call to
            // initButtons adds another full set.
            binding.coFcCategoryButtonContainer.addView(button)
        }
    }

    fun updateButtonsState(selectedCategory: ProductCategory?) {
        binding.coFcCategoryButtonContainer.children.forEach {
            val button = it as CategoryChipButton
            // With a null selection, only chips whose stored id is also null stay checked.
            button.isChecked = button.categoryId == selectedCategory?.id
        }
    }

}
