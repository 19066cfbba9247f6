/*
 * Payment challenge types, each paired with its snake_case string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class PaymentChallengeType(val value: String) {
    NONE("none"),
    LOCAL_BIOMETRY("local_biometry"),
    NMT("nmt"),
    BANK("bank")
}
