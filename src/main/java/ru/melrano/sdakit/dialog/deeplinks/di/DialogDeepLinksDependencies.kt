package ru.melrano.sdakit.dialog.deeplinks.di

import androidx.annotation.Keep
import ru.melrano.sdakit.dialog.deeplinks.domain.DialogDeepLinksConfig

/**
 * Dependencies that are needed for the deep links module.
 */
@Keep
interface DialogDeepLinksDependencies {

    /**
     * Dialog specific configuration for deep links support.
     */
    val dialogDeepLinksConfig: DialogDeepLinksConfig

    /**
     * Each call to defaultConfig() creates a new dependencies object.
     */
    companion object {

        /**
         * Default implementation of the dependencies that are needed for the deep links module.
         */
        @Keep
        fun defaultConfig(): DialogDeepLinksDependencies = object : DialogDeepLinksDependencies {
            // Uses all defaults: fallback handler enabled, no host handlers and no external URL
            // handler.
            override val dialogDeepLinksConfig: DialogDeepLinksConfig = DialogDeepLinksConfig()
        }
    }
}
