package ru.melrano.sdakit.dialog.deeplinks.domain

import androidx.annotation.Keep

/**
 * Dialog specific configuration for deep links support.
 *
 * @property useFallbackHandler should use standard fallback handler.
 * @property hostHandlers map of [DeepLinkHandler]s for the specified host name.
 * @property externalUrlHandler custom [DeepLinkHandler] for handling external deep links.
 */
@Keep
data class DialogDeepLinksConfig(
    val useFallbackHandler: Boolean = true,
    val hostHandlers: Map<String, DeepLinkHandler> = mapOf(),
    val externalUrlHandler: DeepLinkHandler? = null,
) {

    /**
     * Dialog deep links config builder.
     */
    @Keep
    class Builder(private var dialogDeepLinksConfig: DialogDeepLinksConfig) {

        /**
         * Starts from the data class defaults.
         */
        constructor() : this(DialogDeepLinksConfig())

        /**
         * Adds [DeepLinkHandler] for specific [schema].
         */
        fun addHostHandler(
            schema: String,
            handler: DeepLinkHandler,
        ): Builder = apply {
            // Copies the map so configs already returned by build() keep their own handlers.
            val hostHandlers = dialogDeepLinksConfig.hostHandlers.toMutableMap().apply {
                // Putting an existing key replaces its handler, so the last call for a key wins.
                put(schema, handler)
            }
            // Every setter swaps in a copy rather than mutating, so one builder can build several
            // independent configs.
            dialogDeepLinksConfig = dialogDeepLinksConfig.copy(hostHandlers = hostHandlers)
        }

        /**
         * Indicates that deep links should be parsed using the default logic.
         */
        fun useFallbackHandler(shouldUse: Boolean): Builder = apply {
            dialogDeepLinksConfig = dialogDeepLinksConfig.copy(
                useFallbackHandler = shouldUse
            )
        }

        /**
         * Adds [DeepLinkHandler] for external deep links.
         */
        fun externalUrlHandler(externalUrlHandler: DeepLinkHandler): Builder = apply {
            dialogDeepLinksConfig = dialogDeepLinksConfig.copy(
                externalUrlHandler = externalUrlHandler
            )
        }

        /**
         * Build a [DialogDeepLinksConfig] object with the defined properties.
         */
        fun build(): DialogDeepLinksConfig = dialogDeepLinksConfig
    }
}
