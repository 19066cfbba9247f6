/*
 * Orders sources, each paired with its lowercase string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class OrdersSource(val value: String) {

    ORDERS("orders"),
    PAY("pay")
}
