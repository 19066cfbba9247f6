/*
 * Device check outcome: mutable secure flag defaulting to false, plus failed parameters.
 */
package modern.payments.crossoversdk.bizone

data class DeviceCheckResult(
    var isSecure: Boolean = false,
    val notPassedParams: Map<String, String>,
)
