/*
 * Declares a module-internal Initialized GATTState, allowed since the sealed interface shares this
 * package.
 */
package modern.payments.ble.domain.model

internal data object Initialized: GATTState
