/*
 * Holds the context and payment manager and builds one IntentHelperImpl from them on the first
 * read of intentHelper, then reuses that instance.
 */
package ru.selranex.dgismobile.gassdk.business.utils

import android.content.Context
import ru.selranex.dgismobile.gassdk.business.utils.misc.intent.IntentHelper
import ru.selranex.dgismobile.gassdk.business.utils.misc.intent.IntentHelperImpl
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager

class UtilsFactory(
    private val ctx: Context,
    private val paymentManager: PaymentManager
) {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create only one
     * helper.
     */
    val intentHelper: IntentHelper by lazy {
        IntentHelperImpl(
            ctx = ctx,
            paymentManager = paymentManager
        )
    }
}
