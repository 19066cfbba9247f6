/*
 * Contract for building a payment Intent from a Payment, which may be null, and for checking an
 * Intent before it is used.
 */
package ru.selranex.dgismobile.gassdk.business.utils.misc.intent

import android.content.Intent
import ru.selranex.dgismobile.gassdk.core.models.payment.Payment

interface IntentHelper {

    fun getSberIntent(
        payment: Payment
    ): Intent?

    fun isIntentSafe(
        intent: Intent
    ): Boolean
}
