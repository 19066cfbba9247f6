/*
 * Pairs the version and url strings; as a data class, equality compares both fields.
 */
package ru.selranex.dgismobile.gassdk.core.models.loyalty

data class TosInformation(
    val version: String,
    val url: String,
)
