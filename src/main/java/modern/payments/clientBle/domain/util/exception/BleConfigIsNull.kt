/*
 * An IllegalStateException subtype whose fixed message reports a null config.
 */
package modern.payments.clientBle.domain.util.exception

internal class BleConfigIsNull : IllegalStateException("Config is null")
