/*
 * Hosts the full assistant as a Fragment that hands its view lifecycle to whichever bridge the
 * factory currently returns. Its dependencies are looked up lazily from ApiHelpers APIs. The view
 * is inflated with a themed context. In onViewCreated the bridge is registered as a lifecycle
 * observer, given the converted arguments and then bound. Configuration changes and view
 * destruction are also forwarded to the bridge. With no bridge, forwarding is skipped and a
 * warning is logged when the view is created.
 */
package ru.melrano.sdakit.full.assistant.fragment.domain

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.di.ThemesApi

@Keep
public class FullAssistantFragment : Fragment() {

    private val bridgeFactory: FullAssistantFragmentBridgeFactory by lazy {
        ApiHelpers.getApi(FullAssistantFragmentApi::class.java).fullAssistantFragmentBridgeFactory
    }
    /**
     * Read through the factory on every access, so each callback may see a different bridge or
     * null.
     */
    private val currentBridge: FullAssistantFragmentBridge?
        get() = bridgeFactory.currentBridge()

    private val loggerFactory: LoggerFactory by lazy {
        ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
    }
    private val contextThemeProvider: ContextThemeProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).contextThemeProvider
    }
    /**
     * Initialized at construction, which forces loggerFactory's lazy lookup at that point.
     */
    private val logger = loggerFactory.get("FullAssistantFragment")

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        currentBridge?.onConfigurationChanged(newConfig)
    }

    /**
     * Inflates the assistant layout with a themed context.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wrapping the inflater's context applies the provided theme to the inflated views;
        // attachToRoot is false because the fragment manager attaches the view itself.
        val wrappedContext = contextThemeProvider.create(inflater.context)
        val wrappedInflater = LayoutInflater.from(wrappedContext)
        return wrappedInflater.inflate(R.layout.sdakit_full_assistant_fragment, container, false)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        currentBridge?.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(currentBridge) {
            if (this != null) {
                lifecycle.addObserver(this)
                onViewCreated(view, savedInstanceState, arguments.toBridgeArguments())
                bindView()
            } else {
                // No bridge is configured: only log a warning and skip the setup.
                logger.w { "Empty fullAssistantFragment bridge! Assistant will not be shown" }
                return
            }
        }
    }

    public companion object {
        public fun newInstance(argument: Bundle?): FullAssistantFragment {
            return FullAssistantFragment().apply {
                // The bundle may be null, which leaves the fragment without arguments.
                arguments = argument
            }
        }
    }
}
