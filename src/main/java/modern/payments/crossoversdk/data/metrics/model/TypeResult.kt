/*
 * Result types, each paired with its lowercase string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class TypeResult(val value: String) {
    NMT("nmt"),
    BANK("bank"),
    REFRESH("refresh")
}
