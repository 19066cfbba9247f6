/*
 * Compares two bundles key by key, recursing into nested bundles, and renders a bundle's entries
 * as one bracketed string.
 */
package ru.melrano.sdakit.core.utils

import android.os.Bundle

public fun Bundle.equalBundles(another: Bundle?): Boolean {
    if (another == null) return false
    if (size() != another.size()) return false

    val keys = HashSet<String>(keySet())
    // Equal sizes plus this union of keys means both bundles must hold exactly the same keys.
    keys.addAll(another.keySet())
    for (key in keys) {
        if (!containsKey(key) || !another.containsKey(key)) return false
        val thisValue = get(key)
        val otherValue = another.get(key)

        // Nested bundles are compared by content here, and a matching pair then skips the plain
        // equality check below.
        if (thisValue is Bundle && otherValue is Bundle && !thisValue.equalBundles(otherValue)) return false

        if (thisValue == null) {
            if (otherValue != null) return false
        } else if (thisValue != otherValue && !(thisValue is Bundle && otherValue is Bundle)) return false
    }

    return true
}

public fun Bundle.toExtString(): String =
    runCatching {
        // For example [a:1,b:null]; any failure while reading values gives an empty string.
        keySet().joinToString(",", "[", "]") {
            "$it:${this[it]}"
        }
    }.getOrDefault("")
