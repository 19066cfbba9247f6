/*
 * Builds the Intent that opens a payment. When the payment manager reports the Sber bank app as
 * installed, an Intent for the payment's deep link is tried first. Otherwise, or as a fallback,
 * the form URL is opened with ACTION_VIEW. Each candidate must pass isIntentSafe, which calls a
 * Context extension. A null or blank link, or a failed check, moves on to the next option or ends
 * in null.
 */
package ru.selranex.dgismobile.gassdk.business.utils.misc.intent

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.selranex.dgismobile.gassdk.business.utils.extensions.isIntentSafe
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.models.payment.Payment

class IntentHelperImpl(
    private val ctx: Context,
    private val paymentManager: PaymentManager
) : IntentHelper {

    private fun getIntentFormUrl(payment: Payment): Intent? {
        val uri: Uri? = payment.formUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { Uri.parse(it) }

        // Gives null when formUrl is null or blank, or when the view Intent fails the check.
        return uri?.let { Intent(Intent.ACTION_VIEW, it).takeIf { i -> isIntentSafe(i) } }
    }

    override fun getSberIntent(payment: Payment): Intent? {
        return if (paymentManager.isSberBankAppInstalled()) {
            val sberAppIntent = payment.deepLink
                ?.takeIf { it.isNotBlank() }
                ?.let { Uri.parse(it) }
                ?.let { uri -> Intent().apply { data = uri }.takeIf { i -> isIntentSafe(i) } }

            // Uses the form URL when the deep link is null, blank or fails the check.
            sberAppIntent ?: getIntentFormUrl(payment)
        } else getIntentFormUrl(payment)
    }

    override fun isIntentSafe(intent: Intent) = ctx.isIntentSafe(intent)
}
