/*
 * A StateDispatcher for CardPaymentResult, with None as its initial value.
 */
package ru.selranex.dgismobile.gassdk.business.managers.payment.threeds

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.StateDispatcher

class CardPaymentResultDispatcher : StateDispatcher<CardPaymentResult>(CardPaymentResult.None)
