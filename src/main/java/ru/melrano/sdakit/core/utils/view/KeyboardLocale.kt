/*
 * Bit values ORed into an EditText input type. DEFAULT equals LATIN.
 */
package ru.melrano.sdakit.core.utils.view

object KeyboardLocale {

    const val TYPE_TEXT_DEFAULT = 1 shl 8
    const val TYPE_TEXT_VARIATION_LATIN = 1 shl 8
    const val TYPE_TEXT_VARIATION_CYRILLIC = 2 shl 8
}
