package ru.melrano.sdakit.core.utils.javascript

/**
 * Escapes text for ECMA-script strict mode.
 *
 * Escapes ', ", \b, \n, \r, \t, \f, /, \.
 */
internal fun CharSequence.escapeEcmaScript(): CharSequence {
    // Each input char produces at most two chars. For example, a' (2 chars) becomes a\' (3 chars).
    val s = StringBuilder(this.length * 2)
    var i = 0
    while (i < this.length) {
        val c = this[i++]
        // With / escaped, the output cannot contain </, so it cannot close an enclosing HTML
        // script block.
        when (c) {
            '\'' -> s.append("\\\'")
            '\"' -> s.append("\\\"")
            '/' -> s.append("\\/")
            '\\' -> s.append("\\\\")
            '\u0008' -> s.append("\\b") // \b
            '\n' -> s.append("\\n")
            '\r' -> s.append("\\r")
            '\t' -> s.append("\\t")
            '\u000C' -> s.append("\\f") // \f
            else -> s.append(c)
        }
    }
    return s.toString()
}
