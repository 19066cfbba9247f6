/*
 * Hooks for cart screen actions: showing, closing with a CartCloseType, quantity changes, comment
 * editing and payment.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.CartCloseType

interface CartScreenEvent {
    fun cartShown()
    fun cartClosed(type: CartCloseType)
    /**
     * count is an Int here, while OrderDetailsEvent passes it as a String.
     */
    fun cartPlusTapped(productId: String, count: Int)
    fun cartMinusTapped(productId: String, count: Int)
    fun cartCommentTapped()
    fun cartCommentSaved()
    fun cartCommentCancel()
    fun cartPayTapped()
}
