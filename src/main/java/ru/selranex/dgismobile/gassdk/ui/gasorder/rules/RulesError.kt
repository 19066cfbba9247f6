/*
 * Email validation outcomes that the rules screen handles in different ways.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.rules

enum class RulesError {
    EMAIL_SHORT,
    EMAIL_INCORRECT;
}
