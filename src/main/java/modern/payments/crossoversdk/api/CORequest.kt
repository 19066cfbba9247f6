/*
 * Common credential fields for requests; because the class is sealed, its subclasses stay within
 * this package and module.
 */
package modern.payments.crossoversdk.api

sealed class CORequest(
    open val apiKey: String,
    open val branchId: String?,
    open val packageName: String
)
