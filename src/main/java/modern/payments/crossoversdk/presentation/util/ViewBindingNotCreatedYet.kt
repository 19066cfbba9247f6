/*
 * Exception signalling that a view binding was accessed outside the view's lifecycle.
 */
package modern.payments.crossoversdk.presentation.util

internal class ViewBindingNotCreatedYet :
    IllegalStateException("Trying to access viewBinding outside of lifecycle")
