package ru.selranex.dgismobile.gassdk.ui.gasorder.payment

import androidx.appcompat.app.AppCompatActivity
import ru.selranex.dgismobile.gassdk.core.models.payment.PaymentVariant

class SberPayActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        // Closes only when opened with exactly the return link given to the bank app; null or any
        // other data keeps it open.
        if (intent.dataString == PaymentVariant.SberPay.SBER_PAY_LINK) {
            finish()
        }
    }
}
