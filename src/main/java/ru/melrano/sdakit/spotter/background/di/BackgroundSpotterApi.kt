/*
 * Exposes the background spotter's view model factory to other modules through the Api lookup.
 */
package ru.melrano.sdakit.spotter.background.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.spotter.background.domain.BackgroundSpotterViewModelFactory

/**
 * @suppress
 */
public interface BackgroundSpotterApi : Api {
    public val backgroundSpotterViewModelFactory: BackgroundSpotterViewModelFactory
}
