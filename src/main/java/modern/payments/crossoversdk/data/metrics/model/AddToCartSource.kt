/*
 * Add-to-cart sources, each paired with its lowercase string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class AddToCartSource(val value: String) {

    CATALOG("catalog"),
    RECOMMENDATIONS("recommendations"),
    UNKNOWN("unknown")
}
