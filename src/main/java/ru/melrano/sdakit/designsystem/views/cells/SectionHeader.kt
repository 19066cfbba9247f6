/*
 * Shows a section header whose title, subtitle and image properties each push their value into the
 * matching child of the inflated binding. The init block reads the XML attributes through those
 * same setters. It recycles the TypedArray in finally, so this happens even if reading an
 * attribute throws.
 */
package ru.melrano.sdakit.designsystem.views.cells

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewSectionHeaderBinding

/**
 * Кастомный компонент "Заголовок секции"
 * Компоненты:
 * * секционная иконка
 * * заголовок
 * * подзаголовок
 */
class SectionHeader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Declared before the properties and the init block, so the setters called from init can
     * already reach the child views.
     */
    private val binding = EvlatixViewSectionHeaderBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var title: String = ""
        set(value) {
            binding.sectionHeaderTitle.text = value
            field = value
        }

    var subtitle: String = ""
        set(value) {
            // Unlike the image, an empty subtitle keeps its view visible.
            binding.sectionHeaderSubtitle.text = value
            field = value
        }

    var image: Drawable? = null
        set(value) {
            // A null drawable removes the image from layout, and any drawable shows it.
            binding.sectionHeaderImage.visibility = if (value == null) GONE else VISIBLE
            binding.sectionHeaderImage.setImageDrawable(value)
            field = value
        }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.EvlatixSectionHeader, 0, 0)
        try {
            title = a.getString(R.styleable.EvlatixSectionHeader_evlatix_title) ?: ""
            subtitle = a.getString(R.styleable.EvlatixSectionHeader_evlatix_subtitle) ?: ""
            // A zero here means the attribute is missing, so the setter receives null and hides
            // the image view.
            val resourceId = a.getResourceId(R.styleable.EvlatixSectionHeader_evlatix_image, 0)
            image = if (resourceId != 0) AppCompatResources.getDrawable(context, resourceId) else null
        } finally {
            a.recycle()
        }
    }
}
