package ru.melrano.sdakit.spotter.background.domain

/**
 * Creates the background spotter's view model for a screen.
 */
interface BackgroundSpotterViewModelFactory {

    fun create(): BackgroundSpotterViewModel
}
