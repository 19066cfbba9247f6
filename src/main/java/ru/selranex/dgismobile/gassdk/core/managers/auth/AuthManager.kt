/*
 * Callback-based sign-in contract: implementations take a company id and deliver a result string.
 */
package ru.selranex.dgismobile.gassdk.core.managers.auth

abstract class AuthManager {
    abstract fun signIn(companyId: String, callback: (String) -> Unit)
}
