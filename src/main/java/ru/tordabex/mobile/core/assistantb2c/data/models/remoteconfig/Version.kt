/*
 * Wraps a version string and orders versions by major, then minor, then patch, with each number
 * parsed again from the string on every comparison.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.remoteconfig

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Version private constructor(val value: String) : Comparable<Version> {

    override fun compareTo(other: Version): Int {
        // Numbers compare as integers, so 1.10.0 sorts after 1.9.3 because minor 10 > 9, and
        // 2.0.0-beta equals 2.0.0 because the suffix is dropped.
        val majorCompare = parseMajor().compareTo(other.parseMajor())
        if (majorCompare != 0) return majorCompare
        val minorCompare = parseMinor().compareTo(other.parseMinor())
        if (minorCompare != 0) return minorCompare
        return parsePatch().compareTo(other.parsePatch())
    }

    // Numeric parts are read from the text before the first "-"; missing or non-numeric parts count as 0.
    fun parseMajor(): Int =
        (value.split("-").firstOrNull() ?: value).split(".").getOrNull(0)?.toIntOrNull() ?: 0

    fun parseMinor(): Int =
        (value.split("-").firstOrNull() ?: value).split(".").getOrNull(1)?.toIntOrNull() ?: 0

    fun parsePatch(): Int =
        (value.split("-").firstOrNull() ?: value).split(".").getOrNull(2)?.toIntOrNull() ?: 0
}
