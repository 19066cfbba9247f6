package ru.melrano.sdakit.multiactivity.domain

import android.content.Context
import android.content.Intent
import ru.melrano.sdakit.multiactivity.presentation.TransparentActivity

/**
 * Starts an activity in a task of its own through [TransparentActivity], which stays until the
 * started activity, subscribed to [ActivityRegistry], resumes.
 */
interface ActivityStarter {

    fun startActivity(intent: Intent, identifier: String)

    companion object {
        const val STARTER_IDENTIFIER_KEY = "activity_starter_identifier_key"
    }
}

internal class ActivityStarterImpl(private val context: Context) : ActivityStarter {

    override fun startActivity(intent: Intent, identifier: String) {
        intent.putExtra(ActivityStarter.STARTER_IDENTIFIER_KEY, identifier)
        val launcher = Intent(context, TransparentActivity::class.java)
            .putExtra(TransparentActivity.ACTIVITY_STARTER_INTENT_KEY, intent)
            .putExtra(ActivityStarter.STARTER_IDENTIFIER_KEY, identifier)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        context.startActivity(launcher)
    }
}
