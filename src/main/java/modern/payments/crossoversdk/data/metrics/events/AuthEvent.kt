/*
 * Hooks for each step of authentication: the intro screen, the bank-app hand-off and return, the
 * web view, and the refresh lookup.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.TypeResult

interface AuthEvent {
    fun authNmtShown()
    fun authNmtNextTapped()
    fun authTypeResult(typeResult: TypeResult)
    fun authBankAppOpen(url: String, result: Boolean)
    /**
     * resultParsingError may be omitted and is then null.
     */
    fun authBankAppReturn(status: Boolean, resultParsingError: String? = null)
    fun authWebViewShown()
    fun authWebViewResult(uri: String)
    fun authWebViewError(error: String)
    fun authRefreshGet(inStorage: Boolean)
}
