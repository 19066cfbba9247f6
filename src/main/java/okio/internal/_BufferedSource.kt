/*
 * Reads the next matching option from a buffered source and returns its typed value.
 */
@file:JvmName("_BufferedSource")

package okio.internal

import java.io.IOException
import okio.BufferedSource
import okio.TypedOptions

@Throws(IOException::class)
internal fun <T : Any> BufferedSource.commonSelect(options: TypedOptions<T>): T? {
  val index = select(options.options)
  // An index of -1 from select means no option matched, so null is returned.
  return if (index == -1) null else options[index]
}
