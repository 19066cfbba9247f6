/*
 * Payment close types, each paired with its snake_case string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class PaymentCloseType(val value: String) {

    BUTTON("button"),
    SYSTEM_BACK("system_back")
}
