/*
 * Activity that launches the Intent stored in its own launching intent under
 * ACTIVITY_STARTER_INTENT_KEY and then stays open underneath it. A receiver for FINISH_ACTION is
 * registered in onCreate, and a matching broadcast calls finish. Both finish and onDestroy
 * unregister it behind the receiverRegistered flag, so whichever runs first unregisters it and the
 * other skips.
 */
package ru.melrano.sdakit.multiactivity.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

/**
 * Прозрачная Activity.
 * Запускает Activity из интента, переданного в extra.
 * Закрывается при получении широковещательного сообщения FINISH_ACTION.
 */
internal class TransparentActivity : AppCompatActivity() {

    private val finishReceiver = FinishReceiver()

    /**
     * Stops a second unregisterReceiver call, which would throw IllegalArgumentException for a
     * receiver that is no longer registered.
     */
    private var receiverRegistered = false

    override fun finish() {
        // The receiver is unregistered here or in onDestroy, so it stays registered while the
        // started activity is in front.
        if (receiverRegistered) {
            unregisterReceiver(finishReceiver)
            receiverRegistered = false
        }
        super.finish()
    }

    override fun onDestroy() {
        if (receiverRegistered) {
            unregisterReceiver(finishReceiver)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local shadows the activity's own intent property, so below it means the Intent from
        // the extra.
        val intent = intent.getParcelableExtra<Intent>(ACTIVITY_STARTER_INTENT_KEY)
        val intentFilter = IntentFilter()
        intentFilter.addAction(FINISH_ACTION)
        registerReceiver(finishReceiver, intentFilter)
        receiverRegistered = true
        // On recreation the started activity already exists, so it is launched only on first
        // creation. The receiver is still registered on every creation, since onDestroy dropped
        // it.
        if (savedInstanceState == null) {
            startActivity(intent)
        }
    }

    private inner class FinishReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    companion object {
        const val ACTIVITY_STARTER_INTENT_KEY = "activity_starter_intent_key"
        const val FINISH_ACTION = "ru.melrano.sdakit.multiactivity.presentation.TransparentActivity.finish"
    }
}
