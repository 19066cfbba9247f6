/*
 * A command that exposes a string value, plus a one-constant pay type enum.
 */
package ru.melrano.sdakit.messages.domain.models.system

import ru.melrano.sdakit.messages.domain.models.commands.Command

interface PayCommand: Command {

    enum class PayType(value: String) {
        PAY_DIALOG("PAY_DIALOG")
    }

    fun getValue(): String
}
