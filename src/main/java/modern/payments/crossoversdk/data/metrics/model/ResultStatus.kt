/*
 * Result statuses, each paired with its lowercase string value.
 */
package modern.payments.crossoversdk.data.metrics.model

enum class ResultStatus(val value: String) {

    CANCEL("cancel"),
    ERROR("error"),
    SUCCESS("success")
}
