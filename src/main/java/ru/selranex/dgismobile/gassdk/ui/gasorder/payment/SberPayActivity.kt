package ru.selranex.dgismobile.gassdk.ui.gasorder.payment

import androidx.appcompat.app.AppCompatActivity

class SberPayActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
        // Closes only when opened with exactly this return link; null or any other data keeps it
        // open.
        if (intent.dataString == "mapsapp://zapravki.sberpay.example") {
            finish()
        }
    }
}
