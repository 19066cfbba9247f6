package modern.payments.clientBle.util.extensions

/**
 * Debug-only hook. In this build it is empty and [block] is never invoked.
 *
 * @param block the code meant for debug builds
 */
@Suppress("UNUSED_PARAMETER")
internal inline fun runIfDebug(block: () -> Unit) {
}
