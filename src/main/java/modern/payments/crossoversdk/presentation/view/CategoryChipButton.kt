/*
 * A Material chip that remembers which category it shows. initialize stores the category id, uses
 * the name as the label and applies the given typeface. categoryId reads the stored id back and
 * stays null until initialize has run.
 */
package modern.payments.crossoversdk.presentation.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.google.android.material.chip.Chip
import modern.payments.crossoversdk.data.network.model.response.ProductCategory

internal class CategoryChipButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Chip(context, attrs, defStyleAttr) {
    private var _categoryId : String? = null
    val categoryId get() = _categoryId

    fun initialize(category: ProductCategory, tf: Typeface?) {
        _categoryId = category.id
        text = category.name
        typeface = tf
    }
}
