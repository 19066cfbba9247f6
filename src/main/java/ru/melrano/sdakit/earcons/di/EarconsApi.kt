package ru.melrano.sdakit.earcons.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.earcons.domain.EarconEventDispatcher
import ru.melrano.sdakit.earcons.domain.EarconEventWatcher
import ru.melrano.sdakit.earcons.domain.config.EarconsFeatureFlag

/**
 * API of the 'Earcon' module.
 */
interface EarconsApi : Api {

    /**
     * Dispatcher of the 'Earcon' events.
     */
    val earconEventDispatcher: EarconEventDispatcher

    /**
     * Watcher of the 'Earcon' events.
     */
    val earconEventWatcher: EarconEventWatcher

    /**
     * Feature flag of the 'Earcon' module.
     */
    val earconsFeatureFlag: EarconsFeatureFlag
}
