/*
 * Shared constants: the empty default tag and the facade's default tag.
 */
@file:JvmName("LoggerKt")

package modern.payments.clientBle.util.logging

const val EMPTY_STRING: String = ""
const val LOG_TAG: String = "ClientBleAndroid"
