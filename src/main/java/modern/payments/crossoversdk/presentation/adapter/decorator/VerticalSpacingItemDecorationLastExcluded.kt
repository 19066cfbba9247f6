/*
 * Declares only a file-private integer sentinel with value -1.
 */
package modern.payments.crossoversdk.presentation.adapter.decorator

private const val NOT_INITIALIZED = -1
