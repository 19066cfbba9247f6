package ru.melrano.sdakit.smartapps.domain.interactors

import android.content.Context
import android.view.View
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.Message

/**
 * Bridges an Activity to a SmartApp. The host forwards its own lifecycle callbacks through the
 * methods below.
 */
interface SmartAppActivityBridge {

    fun isActive(): Boolean

    /**
     * Creates the SmartApp view without [AppInfo]. The optional callback is handed over
     * for the destruction of the view controller.
     */
    fun onCreateView(
        context: Context,
        cleanStart: Boolean,
        onViewControllerDestroyed: (() -> Unit)? = null,
    ): View?

    fun onCreateView(context: Context, cleanStart: Boolean, messages: List<Id<Message>>, appInfo: AppInfo): View?

    fun onResume()
    fun onPause()

    fun onStop()

    fun onDestroy()
}
