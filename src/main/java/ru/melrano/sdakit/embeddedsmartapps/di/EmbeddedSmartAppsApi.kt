package ru.melrano.sdakit.embeddedsmartapps.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppRegistry

/**
 * Kept from shrinking so this entry point and its registry member keep their names.
 */
@Keep
public interface EmbeddedSmartAppsApi : Api {

    /**
     * The entry point to start working with embedded smart apps.
     */
    public val embeddedSmartAppRegistry: EmbeddedSmartAppRegistry
}
