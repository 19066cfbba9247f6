package ru.selranex.dgismobile.gassdk.network.interceptors

import java.io.EOFException

import okio.Buffer

/** Returns true if the body in question probably contains human readable text. Uses a small sample
 * of code points to detect unicode control characters commonly used in binary file signatures. */
fun Buffer.isProbablyUtf8(): Boolean
{
	return try
	{
		val prefix = Buffer()
		// At most 64 bytes and 16 code points are sampled. A body that turns binary after that is
		// still reported as text.
		val byteCount = if (size < 64L) size else 64L
		copyTo(prefix, 0, byteCount)
		for (i in 0..15)
		{
			if (prefix.exhausted()) break
			val codePoint = prefix.readUtf8CodePoint()
			// Tab, newline and CR are control characters but also whitespace, so they don't count
			// as binary.
			if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint))
			{
				return false
			}
		}
		true
	}
	catch (_: EOFException)
	{
		false // Truncated UTF-8 sequence.
	}
}
