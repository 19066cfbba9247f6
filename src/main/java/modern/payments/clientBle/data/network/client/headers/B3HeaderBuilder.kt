/*
 * Contract for B3 trace and span header values, where 32 and 16 are the hex widths of B3's 128-bit
 * trace and 64-bit span ids.
 */
package modern.payments.clientBle.data.network.client.headers

internal interface B3HeaderBuilder {
    val traceId: String
    val spanId: String

    fun buildTraceIdHeader(): String

    fun buildSpanIdHeader(): String

    companion object {
        const val TRACE_ID_LENGTH = 32
        const val SPAN_ID_LENGTH = 16
    }
}
