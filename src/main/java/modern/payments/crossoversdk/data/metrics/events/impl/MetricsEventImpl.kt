/*
 * Turns typed UI and SDK callbacks into analytics events by forwarding each one to a single
 * MetricsTracker as a dotted event name plus an optional map of string parameters. Every value is
 * converted to text before sending: booleans and ints through toString, enum-like models through
 * their value property, and nullable strings through toString, which yields the text "null" when
 * the argument is null. The tracker is the only state held, and no method keeps anything between
 * calls, so the calls need no set order and each one sends exactly one sendEvent call. Only
 * sdkBizoneCompleted names an EventType; all other methods leave sendEvent's eventType argument at
 * its default.
 */
package modern.payments.crossoversdk.data.metrics.events.impl

import modern.payments.crossoversdk.data.metrics.MetricsTracker
import modern.payments.crossoversdk.data.metrics.events.AuthEvent
import modern.payments.crossoversdk.data.metrics.events.CardsListScreenEvent
import modern.payments.crossoversdk.data.metrics.events.CartScreenEvent
import modern.payments.crossoversdk.data.metrics.events.CatalogScreenEvent
import modern.payments.crossoversdk.data.metrics.events.EnterSumScreenEvent
import modern.payments.crossoversdk.data.metrics.events.EntryPointEvent
import modern.payments.crossoversdk.data.metrics.events.ErrorScreenEvent
import modern.payments.crossoversdk.data.metrics.events.OrderDetailsEvent
import modern.payments.crossoversdk.data.metrics.events.OrdersListScreenEvent
import modern.payments.crossoversdk.data.metrics.events.PaymentScreenEvent
import modern.payments.crossoversdk.data.metrics.events.SuccessScreenEvent
import modern.payments.crossoversdk.data.metrics.model.AddToCartSource
import modern.payments.crossoversdk.data.metrics.model.CartCloseType
import modern.payments.crossoversdk.data.metrics.model.EventType
import modern.payments.crossoversdk.data.metrics.model.OrdersListCloseType
import modern.payments.crossoversdk.data.metrics.model.OrdersSource
import modern.payments.crossoversdk.data.metrics.model.PaymentChallengeType
import modern.payments.crossoversdk.data.metrics.model.PaymentCloseType
import modern.payments.crossoversdk.data.metrics.model.ResultStatus
import modern.payments.crossoversdk.data.metrics.model.TypeResult

/**
 * Implements eleven event interfaces with one object, so the same instance can be handed to each
 * screen or flow typed only as the narrow interface it needs, while every event still reaches the
 * same tracker.
 */
internal class MetricsEventImpl(
    private val metricsTracker: MetricsTracker,
) : EntryPointEvent,
    AuthEvent,
    CatalogScreenEvent,
    EnterSumScreenEvent,
    OrderDetailsEvent,
    CartScreenEvent,
    PaymentScreenEvent,
    CardsListScreenEvent,
    OrdersListScreenEvent,
    ErrorScreenEvent,
    SuccessScreenEvent {

    /**
     * The boolean result is sent as the text "true" or "false", next to the url passed in
     * unchanged.
     */
    override fun authBankAppOpen(url: String, result: Boolean) {
        metricsTracker.sendEvent(
            event = "auth.bankApp.open",
            params = mapOf(
                "url" to url,
                "result" to result.toString()
            )
        )
    }

    /**
     * When resultParsingError is null, Kotlin's nullable toString sends the literal text "null".
     * The "result_parsing_error" key is therefore always present, and a receiver cannot tell a
     * missing error from an error message that reads "null".
     */
    override fun authBankAppReturn(status: Boolean, resultParsingError: String?) {
        metricsTracker.sendEvent(
            event = "auth.bankApp.return",
            params = mapOf(
                "status" to status.toString(),
                "result_parsing_error" to resultParsingError.toString()
            )
        )
    }

    override fun authNmtNextTapped() {
        metricsTracker.sendEvent(
            event = "auth.nmt.next.tapped"
        )
    }

    override fun authNmtShown() {
        metricsTracker.sendEvent(
            event = "auth.nmt.shown"
        )
    }

    /**
     * Reports whether the value was found in storage, encoded as "true" or "false" under the
     * snake_case key "in_storage".
     */
    override fun authRefreshGet(inStorage: Boolean) {
        metricsTracker.sendEvent(
            event = "auth.refresh.get",
            params = mapOf(
                "in_storage" to inStorage.toString()
            )
        )
    }

    /**
     * Sends the model's value property rather than its Kotlin name, so the emitted "type" text is
     * whatever TypeResult defines for that entry.
     */
    override fun authTypeResult(typeResult: TypeResult) {
        metricsTracker.sendEvent(
            event = "auth.type.result",
            params = mapOf(
                "type" to typeResult.value
            )
        )
    }

    /**
     * The error text is forwarded as given, with no trimming or length limit applied here.
     */
    override fun authWebViewError(error: String) {
        metricsTracker.sendEvent(
            event = "auth.webview.error",
            params = mapOf(
                "error" to error
            )
        )
    }

    override fun authWebViewResult(uri: String) {
        metricsTracker.sendEvent(
            event = "auth.webview.result"
        )
    }

    override fun authWebViewShown() {
        metricsTracker.sendEvent(
            event = "auth.webview.shown"
        )
    }

    override fun cardsClosed() {
        metricsTracker.sendEvent(
            event = "cards.closed"
        )
    }

    override fun cardsShown() {
        metricsTracker.sendEvent(
            event = "cards.shown"
        )
    }

    override fun cardsTapped() {
        metricsTracker.sendEvent(
            event = "cards.tapped"
        )
    }

    /**
     * The close reason goes out as CartCloseType's value under the generic key "type". Other close
     * and challenge events below reuse this same key.
     */
    override fun cartClosed(type: CartCloseType) {
        metricsTracker.sendEvent(
            event = "cart.closed",
            params = mapOf(
                "type" to type.value
            )
        )
    }

    override fun cartCommentCancel() {
        metricsTracker.sendEvent(
            event = "cart.comment.cancel"
        )
    }

    override fun cartCommentSaved() {
        metricsTracker.sendEvent(
            event = "cart.comment.saved"
        )
    }

    override fun cartCommentTapped() {
        metricsTracker.sendEvent(
            event = "cart.comment.tapped"
        )
    }

    /**
     * Count is converted with toString, so a count of 3 is sent as "3" and a negative Int keeps
     * its minus sign, for example "-1".
     */
    override fun cartMinusTapped(productId: String, count: Int) {
        metricsTracker.sendEvent(
            event = "cart.minus.tapped",
            params = mapOf(
                "product_id" to productId,
                "count" to count.toString()
            )
        )
    }

    override fun cartPayTapped() {
        metricsTracker.sendEvent(
            event = "cart.pay.tapped"
        )
    }

    override fun cartPlusTapped(productId: String, count: Int) {
        metricsTracker.sendEvent(
            event = "cart.plus.tapped",
            params = mapOf(
                "product_id" to productId,
                "count" to count.toString()
            )
        )
    }

    override fun cartShown() {
        metricsTracker.sendEvent(
            event = "cart.shown"
        )
    }

    /**
     * A null recType becomes the text "null" under "rec_type", so all three keys are always
     * present. For example, productId "p1" with recType null sends product_id=p1, the source's
     * value, and rec_type=null.
     */
    override fun catalogAddTapped(productId: String, source: AddToCartSource, recType: String?) {
        metricsTracker.sendEvent(
            event = "catalog.add.tapped",
            params = mapOf(
                "product_id" to productId,
                "source" to source.value,
                "rec_type" to recType.toString()
            )
        )
    }

    override fun catalogCartTapped() {
        metricsTracker.sendEvent(
            event = "catalog.cart.tapped"
        )
    }

    /**
     * errorString follows the same null rule: a successful load without an error still sends
     * "error_string" with the text "null".
     */
    override fun catalogCategoryShown(categoryId: String, errorString: String?) {
        metricsTracker.sendEvent(
            event = "catalog.category.shown",
            params = mapOf(
                "category_id" to categoryId,
                "error_string" to errorString.toString()
            )
        )
    }

    override fun catalogCloseTapped() {
        metricsTracker.sendEvent(
            event = "catalog.close.tapped"
        )
    }

    /**
     * Carries four parameters, one more than catalogAddTapped. The extra Int count is turned into
     * text here, while the rest of the shape matches the add event.
     */
    override fun catalogMinusTapped(
        productId: String,
        source: AddToCartSource,
        count: Int,
        recType: String?
    ) {
        // mapOf keeps insertion order, so the parameters reach the tracker in the order
        // product_id, source, count, rec_type.
        metricsTracker.sendEvent(
            event = "catalog.minus.tapped",
            params = mapOf(
                "product_id" to productId,
                "source" to source.value,
                "count" to count.toString(),
                "rec_type" to recType.toString()
            )
        )
    }

    override fun catalogPlusTapped(
        productId: String,
        source: AddToCartSource,
        count: Int,
        recType: String?
    ) {
        // Mirrors catalogMinusTapped key for key, and only the event name tells the two apart.
        metricsTracker.sendEvent(
            event = "catalog.plus.tapped",
            params = mapOf(
                "product_id" to productId,
                "source" to source.value,
                "count" to count.toString(),
                "rec_type" to recType.toString()
            )
        )
    }

    override fun catalogProductTapped(productId: String) {
        metricsTracker.sendEvent(
            event = "catalog.product.tapped",
            params = mapOf(
                "product_id" to productId
            )
        )
    }

    override fun catalogShowOrdersTapped() {
        metricsTracker.sendEvent(
            event = "catalog.showOrders.tapped"
        )
    }

    /**
     * The boolean is sent as text under "recommendations".
     */
    override fun catalogShown(recommendations: Boolean) {
        metricsTracker.sendEvent(
            event = "catalog.shown",
            params = mapOf(
                "recommendations" to recommendations.toString()
            )
        )
    }

    override fun errorClosed() {
        metricsTracker.sendEvent(
            event = "error.closed"
        )
    }

    /**
     * Title and subtitle are sent exactly as shown, so their text, and any localisation of it,
     * ends up in the event payload.
     */
    override fun errorShown(title: String, subtitle: String) {
        metricsTracker.sendEvent(
            event = "error.shown",
            params = mapOf(
                "title" to title,
                "subtitle" to subtitle
            )
        )
    }

    override fun manualCloseTapped() {
        metricsTracker.sendEvent(
            event = "manual.close.tapped"
        )
    }

    override fun manualCommentCancel() {
        metricsTracker.sendEvent(
            event = "manual.comment.cancel"
        )
    }

    override fun manualCommentSaved() {
        metricsTracker.sendEvent(
            event = "manual.comment.saved"
        )
    }

    override fun manualCommentTapped() {
        metricsTracker.sendEvent(
            event = "manual.comment.tapped"
        )
    }

    override fun manualNextTapped() {
        metricsTracker.sendEvent(
            event = "manual.next.tapped"
        )
    }

    /**
     * The parameter named value is sent under the key "preset", so the map key does not follow the
     * Kotlin parameter name.
     */
    override fun manualPresetTapped(value: String) {
        metricsTracker.sendEvent(
            event = "manual.preset.tapped",
            params = mapOf(
                "preset" to value
            )
        )
    }

    override fun manualShown() {
        metricsTracker.sendEvent(
            event = "manual.shown"
        )
    }

    /**
     * Uses OrdersListCloseType's value under "type", so the same key holds values from different
     * enums depending on the event name.
     */
    override fun ordersClosed(type: OrdersListCloseType) {
        metricsTracker.sendEvent(
            event = "orders.closed",
            params = mapOf(
                "type" to type.value
            )
        )
    }

    /**
     * Combines the entry source with the load error, and a null errorString is again sent as
     * "null".
     */
    override fun ordersShown(source: OrdersSource, errorString: String?) {
        metricsTracker.sendEvent(
            event = "orders.shown",
            params = mapOf(
                "source" to source.value,
                "error_string" to errorString.toString()
            )
        )
    }

    override fun ordersTapped(source: OrdersSource) {
        metricsTracker.sendEvent(
            event = "orders.tapped",
            params = mapOf(
                "source" to source.value
            )
        )
    }

    /**
     * The back action is recorded with a PaymentCloseType value under "type".
     */
    override fun paymentBackTapped(type: PaymentCloseType) {
        metricsTracker.sendEvent(
            event = "payment.back.tapped",
            params = mapOf(
                "type" to type.value
            )
        )
    }

    /**
     * The challenge kind is sent through PaymentChallengeType's value. paymentPayChallenged uses
     * the same encoding, and only the event name separates a card-change challenge from a pay
     * challenge.
     */
    override fun paymentChangeCardChallenged(type: PaymentChallengeType) {
        metricsTracker.sendEvent(
            event = "payment.changeCard.challenged",
            params = mapOf(
                "type" to type.value
            )
        )
    }

    override fun paymentChangeCardTapped() {
        metricsTracker.sendEvent(
            event = "payment.changeCard.tapped"
        )
    }

    override fun paymentPayChallenged(type: PaymentChallengeType) {
        metricsTracker.sendEvent(
            event = "payment.pay.challenged",
            params = mapOf(
                "type" to type.value
            )
        )
    }

    override fun paymentPayTapped() {
        metricsTracker.sendEvent(
            event = "payment.pay.tapped"
        )
    }

    override fun productAddTapped(productId: String) {
        metricsTracker.sendEvent(
            event = "product.add.tapped",
            params = mapOf(
                "product_id" to productId
            )
        )
    }

    override fun productClosed(productId: String, source: AddToCartSource) {
        metricsTracker.sendEvent(
            event = "product.closed",
            params = mapOf(
                "product_id" to productId,
                "source" to source.value
            )
        )
    }

    /**
     * Here count is already a String and is passed through untouched. The catalog and cart
     * variants instead receive an Int and call toString, so callers decide the text format for
     * this event.
     */
    override fun productMinusTapped(productId: String, source: AddToCartSource, count: String) {
        metricsTracker.sendEvent(
            event = "product.minus.tapped",
            params = mapOf(
                "product_id" to productId,
                "source" to source.value,
                "count" to count
            )
        )
    }

    override fun productPlusTapped(productId: String, source: AddToCartSource, count: String) {
        metricsTracker.sendEvent(
            event = "product.plus.tapped",
            params = mapOf(
                "product_id" to productId,
                "source" to source.value,
                "count" to count
            )
        )
    }

    /**
     * fullInfo is sent as "true" or "false", and a null errorString becomes "null", so this event
     * always carries three keys.
     */
    override fun productShown(productId: String, fullInfo: Boolean, errorString: String?) {
        metricsTracker.sendEvent(
            event = "product.shown",
            params = mapOf(
                "product_id" to productId,
                "full_info" to fullInfo.toString(),
                "error_string" to errorString.toString()
            )
        )
    }

    /**
     * This is the only method that passes an explicit eventType, tagging the event as
     * EventType.SENSITIVE. A null triggerFields is sent as the text "null".
     */
    override fun sdkBizoneCompleted(triggerFields: String?) {
        metricsTracker.sendEvent(
            event = "sdk.bizone.completed",
            eventType = EventType.SENSITIVE,
            params = mapOf(
                "trigger_fields" to triggerFields.toString()
            )
        )
    }

    override fun sdkCloseAction() {
        metricsTracker.sendEvent(
            event = "sdk.close.action"
        )
    }

    /**
     * resultStatus is sent through its value property, and description is passed through
     * unchanged. sdkShowOrdersCompleted uses the same "result_status" key for its outcome.
     */
    override fun sdkPayCompleted(resultStatus: ResultStatus, description: String) {
        metricsTracker.sendEvent(
            event = "sdk.pay.completed",
            params = mapOf(
                "result_status" to resultStatus.value,
                "description" to description
            )
        )
    }

    override fun sdkPayStarted() {
        metricsTracker.sendEvent(
            event = "sdk.pay.started"
        )
    }

    /**
     * Reports only the outcome status under "result_status", with no description field.
     */
    override fun sdkShowOrdersCompleted(resultStatus: ResultStatus) {
        metricsTracker.sendEvent(
            event = "sdk.showOrders.completed",
            params = mapOf(
                "result_status" to resultStatus.value
            )
        )
    }

    /**
     * The start events carry no parameters and are sent with the name alone.
     */
    override fun sdkShowOrdersStarted() {
        metricsTracker.sendEvent(
            event = "sdk.showOrders.started"
        )
    }

    override fun successClosed() {
        metricsTracker.sendEvent(
            event = "success.closed"
        )
    }

    override fun successShown() {
        metricsTracker.sendEvent(
            event = "success.shown"
        )
    }
}
