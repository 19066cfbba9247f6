package ru.melrano.sdakit.themes

import ru.melrano.sdakit.themes.specs.BaseColorResSpec

/**
 * Themed colors, named in layouts by [colorName] (attributes such as `backgroundColorName`).
 */
enum class ColorNames(val colorName: String, private val light: Int, private val dark: Int) : BaseColorResSpec {
    TYPE_DEFAULT("type_default", R.color.evlatix_type_color_default, R.color.evlatix_type_color_default_dark),
    TYPE_SECONDARY("type_secondary", R.color.sdakit_themes_type_secondary, R.color.sdakit_themes_type_secondary_dark),
    LIQUID_40("liquid_40", R.color.sdakit_themes_liquid_40, R.color.sdakit_themes_liquid_40_dark),
    BACKGROUND("background", R.color.sdakit_themes_background, R.color.evlatix_background_dark);

    override fun getResIdSelector(): (Theme) -> Int = { if (it == Theme.LIGHT) light else dark }

    companion object {
        fun fromName(name: String): ColorNames =
            values().firstOrNull { it.colorName == name } ?: throw IllegalArgumentException("Unknown color name: $name")
    }
}
