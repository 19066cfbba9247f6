/*
 * Holds the dialog setup as an immutable value with four parts, each with a default: an optional
 * client node configuration, assistant-opening options, an integration mode and toolbar app-launch
 * options. Callers can build it in three ways: construct it directly, call forIntegrationMode to
 * change only the mode, or fill a mutable Builder through chained setters and then call build. The
 * constructor and the Builder share the companion's private defaults, so an untouched Builder
 * builds a value equal to DialogConfiguration().
 */
package ru.melrano.sdakit.dialog.domain.config

import androidx.annotation.Keep

@Keep
public data class DialogConfiguration(
    val clientNodeConfiguration: ClientNodeConfiguration? = DEFAULT_CLIENT_NODE_CONFIGURATION,
    val openAssistantConfiguration: OpenAssistantConfiguration = DEFAULT_OPEN_ASSISTANT_CONFIGURATION,
    val integrationMode: IntegrationMode = IntegrationMode.MOBILE,
    val toolbarLaunchAppConfiguration: ToolbarLaunchAppConfiguration = DEFAULT_TOOLBAR_LAUNCH_APP_CONFIGURATION
) {

    public companion object {
        /**
         * Typed Nothing?, so its only possible value is null; the default configuration therefore
         * carries no client node configuration.
         */
        private val DEFAULT_CLIENT_NODE_CONFIGURATION: Nothing? = null
        private val DEFAULT_OPEN_ASSISTANT_CONFIGURATION: OpenAssistantConfiguration = OpenAssistantConfiguration()
        private val DEFAULT_TOOLBAR_LAUNCH_APP_CONFIGURATION: ToolbarLaunchAppConfiguration =
            ToolbarLaunchAppConfiguration()

        /**
         * Only the mode changes and every other field keeps its default, e.g.
         * forIntegrationMode(DEVICE) equals DialogConfiguration(integrationMode = DEVICE).
         */
        public fun forIntegrationMode(integrationMode: IntegrationMode): DialogConfiguration {
            return DialogConfiguration(integrationMode = integrationMode)
        }
    }

    @Keep
    public enum class IntegrationMode {
        DEVICE, MOBILE
    }

    @Keep
    public data class Builder(
        var clientNodeConfiguration: ClientNodeConfiguration? = DEFAULT_CLIENT_NODE_CONFIGURATION,
        var openAssistantConfiguration: OpenAssistantConfiguration = DEFAULT_OPEN_ASSISTANT_CONFIGURATION,
        var integrationMode: IntegrationMode = IntegrationMode.MOBILE,
        var toolbarLaunchAppConfiguration: ToolbarLaunchAppConfiguration = DEFAULT_TOOLBAR_LAUNCH_APP_CONFIGURATION
    ) {
        public fun build(): DialogConfiguration =
            DialogConfiguration(
                clientNodeConfiguration = clientNodeConfiguration,
                openAssistantConfiguration = openAssistantConfiguration,
                integrationMode = integrationMode,
                toolbarLaunchAppConfiguration = toolbarLaunchAppConfiguration,
            )

        /**
         * Each setter changes this builder and returns the same instance via apply, so calls can
         * chain; this one takes a non-null value, although the property itself accepts null.
         */
        public fun clientNodeConfiguration(nodeConfiguration: ClientNodeConfiguration): Builder = apply {
            this.clientNodeConfiguration = nodeConfiguration
        }

        public fun integrationMode(integrationMode: IntegrationMode): Builder = apply {
            this.integrationMode = integrationMode
        }

        public fun openAssistantConfiguration(configuration: OpenAssistantConfiguration): Builder = apply {
            this.openAssistantConfiguration = configuration
        }

        public fun toolbarLaunchApp(configuration: ToolbarLaunchAppConfiguration): Builder = apply {
            this.toolbarLaunchAppConfiguration = configuration
        }
    }
}
