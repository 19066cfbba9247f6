/*
 * Carries the reason reported by the BMS SDK; a null reason prints as "null" in the message.
 */
package modern.payments.clientBle.bizone

class BizoneInitializationException(val reason: String?)
    : RuntimeException("Error at BMS SDK initialization: $reason")
