package ru.melrano.sdakit.themes

import ru.melrano.sdakit.themes.dimenspecs.BaseDimenResSpec

/**
 * Themed dimens, named in layouts by [dimenName] (attributes such as `elevationDimenName`).
 */
enum class DimenNames(val dimenName: String, private val light: Int, private val dark: Int) : BaseDimenResSpec {
    CARD_ELEVATION("card_elevation", R.dimen.sdakit_themes_card_elevation, R.dimen.sdakit_themes_card_elevation_dark);

    override fun getResIdSelector(): (Theme) -> Int = { if (it == Theme.LIGHT) light else dark }

    companion object {
        fun fromName(name: String): DimenNames =
            values().firstOrNull { it.dimenName == name } ?: throw IllegalArgumentException("Unknown dimen name: $name")
    }
}
