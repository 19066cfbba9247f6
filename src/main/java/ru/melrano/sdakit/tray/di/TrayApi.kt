package ru.melrano.sdakit.tray.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.tray.TrayRepository
import ru.melrano.sdakit.tray.config.TrayFeatureFlag
import ru.melrano.sdakit.tray.storage.TrayItemsStorageFactory

/**
 * The feature-level API module that exposes much functionality to other modules.
 */
public interface TrayApi : Api {

    /**
     * Configuration parameters for tray feature.
     */
    public val trayFeatureFlag: TrayFeatureFlag

    /**
     * Per-message tray storage access.
     */
    public val trayItemsStorageFactory: TrayItemsStorageFactory

    /**
     * Common tray storage facade, allowing to maintain tray items.
     */
    public val trayRepository: TrayRepository

}
