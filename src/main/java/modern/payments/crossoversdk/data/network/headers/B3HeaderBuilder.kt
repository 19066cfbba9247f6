/*
 * Makes one random trace id of 32 hex characters and one span id of 16 when the builder is
 * constructed. Each character comes from generateHex, which draws a random digit and writes it as
 * lowercase hex.
 */
package modern.payments.crossoversdk.data.network.headers

import kotlin.random.Random

/**
 * Builds random B3 trace and span ids for distributed tracing.
 */
class B3HeaderBuilder {

    /**
     * Fixed for the life of the instance, so a new builder is needed for new ids.
     */
    val traceId: String = buildTraceIdHeader()
    val spanId: String = buildSpanIdHeader()

    private fun buildSpanIdHeader(): String {
        return generateHex(SPAN_ID_LENGTH)
    }

    private fun buildTraceIdHeader(): String {
        return generateHex(TRACE_ID_LENGTH)
    }

    private fun generateHex(length: Int): String {
        val sb = StringBuilder()
        for (i in 0 until length) {
            // nextInt(16) gives 0..15, so toHexString always adds one character, e.g. 11 -> "b".
            val char = Random.nextInt(HEX_BASE)
            val hexString = Integer.toHexString(char)
            sb.append(hexString)
        }
        return sb.toString()
    }

    companion object {
        private const val TRACE_ID_LENGTH = 32
        private const val SPAN_ID_LENGTH = 16
        private const val HEX_BASE = 16
    }
}
