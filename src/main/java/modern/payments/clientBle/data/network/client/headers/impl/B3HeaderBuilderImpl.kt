/*
 * Supplies B3 trace and span header values, generating each once per instance through
 * Utils.generateHex with lengths 32 and 16.
 */
package modern.payments.clientBle.data.network.client.headers.impl

import modern.payments.clientBle.data.network.client.headers.B3HeaderBuilder
import modern.payments.clientBle.domain.util.Utils

internal class B3HeaderBuilderImpl: B3HeaderBuilder {

    /**
     * Both properties are set at construction, so later reads return stored values without calling
     * the builders again.
     */
    override val traceId: String = buildTraceIdHeader()
    override val spanId: String = buildSpanIdHeader()

    override fun buildSpanIdHeader(): String = Utils.generateHex(16)

    override fun buildTraceIdHeader(): String = Utils.generateHex(32)
}
