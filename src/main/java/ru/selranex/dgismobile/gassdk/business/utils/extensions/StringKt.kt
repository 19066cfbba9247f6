/*
 * URL-encodes the receiver with URLEncoder in the given charset, UTF-8 by default, so spaces
 * become plus signs.
 */
package ru.selranex.dgismobile.gassdk.business.utils.extensions

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

@Throws(UnsupportedEncodingException::class)
fun String.encode(charset: Charset = Charsets.UTF_8): String {
    return URLEncoder.encode(this, charset.name())
}
