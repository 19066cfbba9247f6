/*
 * Unchecked error for a failed BMS SDK initialization; reason may be null.
 */
package modern.payments.crossoversdk.bizone

internal class BizoneInitializationException(val reason: String?) :
    RuntimeException("Error at BMS SDK initialization: $reason")
