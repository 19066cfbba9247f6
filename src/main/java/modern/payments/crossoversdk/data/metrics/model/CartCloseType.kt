/*
 * Cart close types, each paired with its snake_case string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class CartCloseType(val value: String) {

    BUTTON("button"),
    EMPTY("empty"),
    SYSTEM_BACK("system_back")
}
