/*
 * Activity that finishes on every resume whose intent data string equals the GreenPay link
 * constant. For any other data, or none, it stays open.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.payment

import androidx.appcompat.app.AppCompatActivity
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

class GreenPayActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        // finish when opened with the green pay link
        if (intent.dataString == PaymentVariant.GreenPay.GREEN_PAY_LINK) {
            finish()
        }
    }
}
