/*
 * Builds slash-separated paths and lowercase hex MD5 checksums of files. combinePath relies on two
 * private StringBuilder helpers to keep exactly one '/' between parts, and md5 hashes the whole
 * file and encodes it with the private hex helper.
 */
package ru.melrano.sdakit.core.utils

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileUtils {
    private const val SEPARATOR = '/'

    private fun StringBuilder.appendSeparator(): StringBuilder {
        // An empty builder gets no slash, so the first part is not prefixed; an existing trailing
        // slash is not doubled.
        if (isNotEmpty() && last() != SEPARATOR) {
            append(SEPARATOR)
        }
        return this
    }

    private fun StringBuilder.deleteSeparator(): StringBuilder {
        // Removes one trailing slash so a part starting with '/' does not produce "//".
        if (endsWith(SEPARATOR)) {
            setLength(length - 1)
        }
        return this
    }

    /**
     * Two hex digits per byte, so a 16-byte MD5 digest becomes 32 characters.
     */
    private fun ByteArray.toHex() = joinToString(separator = "") { byte ->
        "%02x".format(byte)
    }

    /**
     * Example ("a", "b/", "/c"): "a", then "a/b/", then the slash is dropped before "/c", giving
     * "a/b/c". A single part is returned untouched.
     */
    fun combinePath(vararg names: String) = when {
        names.isEmpty() -> ""
        names.size == 1 -> names[0]
        else -> {
            with(StringBuilder()) {
                names.forEach { name ->
                     when {
                         name.startsWith(SEPARATOR) -> deleteSeparator()
                         else -> appendSeparator()
                     }
                    append(name)
                }
                toString()
            }
        }
    }

    fun File.md5(): String? {
        return try {
            MessageDigest.getInstance("MD5").apply {
                // Loads the whole file into memory; I/O errors propagate, and only a missing MD5
                // algorithm yields null.
                update(readBytes())
            }.digest().toHex()
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }
}
