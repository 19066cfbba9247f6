/*
 * Lists feature toggles, each pairing the name looked up in config toggles with a fallback flag.
 */
package modern.payments.crossoversdk.domain.model.response

enum class FeatureName(val value: String, val defaultValue: Boolean) {
    SHOW_ORDER_DETAILS("orderDetails", true),
    SHOW_PRODUCT_DETAILS("productDetails", true),
    SHOW_COMMENT("showComment", false),
    SHOW_RECOMMENDATION("showRecommendations", false),
    NEED_SSL("needSSL", false)
}
