package ru.melrano.sdakit.full.assistant.fragment.domain

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import fullassistantbridge.FullAssistantBridge
import fullassistantbridge.FullAssistantBridgeFactory
import fullassistantbridge.toBridgeArguments
import fullassistantdi.FullAssistantApi
import fullassistantlayouts.LayoutIds
import loggingdi.CoreLoggingApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import theming.ContextThemeProvider
import themingdi.ThemingApi

@Keep
public class FullAssistantFragment : Fragment() {

    /**
     * Looked up on first use, not when the fragment is constructed.
     */
    private val bridgeFactory: FullAssistantBridgeFactory by lazy {
        ApiHelpers.getApi(FullAssistantApi::class.java).fullAssistantBridgeFactory
    }
    /**
     * Queried anew on each access, so every lifecycle callback sees whatever the factory returns
     * at that moment, possibly null.
     */
    private val currentBridge: FullAssistantBridge?
        get() = bridgeFactory.currentBridge()

    private val loggerFactory: LoggerFactory by lazy {
        ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
    }
    private val contextThemeProvider: ContextThemeProvider by lazy {
        ApiHelpers.getApi(ThemingApi::class.java).contextThemeProvider
    }
    /**
     * Initialized at construction, which forces the lazy loggerFactory lookup right away.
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
        // Inflating through a themed wrapper resolves layout attributes against the provider's
        // theme instead of the host's.
        val wrappedContext = contextThemeProvider.wrapContext(inflater.context)
        val wrappedInflater = LayoutInflater.from(wrappedContext)
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return wrappedInflater.inflate(LayoutIds.fullAssistantFragment, container, false)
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
                // arguments is the Bundle given to newInstance and may be null.
                onViewCreated(view, savedInstanceState, arguments.toBridgeArguments())
                start()
            } else {
                // No bridge is configured: only log a warning and skip the setup.
                val category = LogCategory.COMMON
                logger.internals.notifyWarning("Empty fullAssistantFragment bridge! Assistant will not be shown", null)
                val internals = logger.internals
                val tag = logger.tag
                // notifyWarning always runs; the platform log and stored warning happen only in
                // LOG_ALWAYS mode.
                if (internals.logModeProvider() == LoggerFactory.LogMode.LOG_ALWAYS) {
                    internals.platformLogger.warn(
                        internals.formatTag(tag),
                        "Empty fullAssistantFragment bridge! Assistant will not be shown",
                        null
                    )
                    internals.storeWarning(tag, category, "Empty fullAssistantFragment bridge! Assistant will not be shown")
                }
                return
            }
        }
    }

    public companion object {
        /**
         * Setting arguments instead of using a constructor lets them survive recreation, since the
         * framework rebuilds fragments through the no-arg constructor.
         */
        public fun newInstance(argument: Bundle?): FullAssistantFragment {
            return FullAssistantFragment().apply {
                arguments = argument
            }
        }
    }
}
