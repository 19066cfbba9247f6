/*
 * Entry point close types, each with its snake_case string value.
 */
package modern.payments.crossoversdk.data.metrics.model

internal enum class EntryPointCloseType(val value: String) {
    CROSS("cross"),
    SYSTEM_BACK("system_back"),
    SDK_METHOD("sdk_method"),
    BUTTON("button")
}
