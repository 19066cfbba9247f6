/*
 * An IllegalStateException reporting that viewBinding was accessed outside the lifecycle.
 */
package modern.payments.clientBle.presentation.util.exception

internal class ViewBindingNotCreatedYet :
    IllegalStateException("Trying to access viewBinding outside of lifecycle")
