package ru.melrano.sdakit.smartapps.domain.interactors

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import ru.melrano.sdakit.core.navigation.domain.NavigationFragment
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.Message

/**
 * It is used by the SDAKit client to interact with an SmartApp.
 */
interface SmartAppViewController: SmartAppLifecycle {

    /**
     * Called when the SmartApp is created.
     *
     * @property cleanStart Whether the SmartApp is started from scratch.
     */
    fun onCreate(cleanStart: Boolean, appInfo: AppInfo? = null)

    /**
     * Called when the host view is destroyed.
     */
    fun onDestroyView()

    /**
     * Creates a new view for the SmartApp using the Inflater passed as an argument
     * and returns the SmartAppViewHolder object.
     */
    fun createView(inflater: LayoutInflater, container: ViewGroup?): SmartAppViewHolder

    /** The callback is notified that the configuration has been changed. */
    fun onConfigurationChanged() {}

    /**
     * Starts the SmartApp with the given messages.
     */
    fun startWithMessages(messages: List<Id<Message>>)

    /** Emulates the OnStop Fragment lifecycle event. */
    fun onStop()

    /**
     * Like onStop, these emulate Fragment lifecycle events and are driven by the host bridge.
     */
    fun onResume()

    fun onPause()

    fun onDestroy()

    fun isActive(): Boolean

    /**
     * The default ignores the listener, so configuration change requests are never reported unless
     * this is overridden.
     */
    fun setConfigurationChangeRequestedListener(listener: ConfigurationChangeListener) {
    }

    /**
     * Listener for configuration change requests.
     */
    interface ConfigurationChangeListener {
        /**
         * Called when a configuration change is requested.
         */
        fun onConfigurationChangeRequested(shouldRecreateView: Boolean)
    }

    /**
     * By default this emits a single Show request and then completes. An implementation that does
     * not override it always asks to be shown.
     */
    val tinyRequests: Flow<NavigationFragment.TinyRequest>
        get() = flowOf(NavigationFragment.TinyRequest.Show)
}
