/*
 * Random identifier helpers that produce hex strings of a chosen length and UUID-based request
 * ids.
 */
package modern.payments.clientBle.domain.util

import java.util.UUID
import kotlin.random.Random

object Utils {

    private const val HEX_BASE = 16

    fun generateHex(length: Int): String {
        return buildString {
            repeat(length) {
                // nextInt(16) yields 0..15, so each step appends one lowercase hex digit; a zero
                // or negative length gives an empty string.
                append(Random.Default.nextInt(HEX_BASE).toString(HEX_BASE))
            }
        }
    }

    fun generateRqUID32Sym(): String {
        // Removing the four hyphens turns the 36-character UUID into 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "")
    }

    fun generateRqUID36Sym(): String  = UUID.randomUUID().toString()

}
