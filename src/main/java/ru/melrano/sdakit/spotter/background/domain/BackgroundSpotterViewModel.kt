package ru.melrano.sdakit.spotter.background.domain

import androidx.lifecycle.LifecycleEventObserver

/**
 * Keeps the spotter listening while the lifecycle it observes is resumed.
 */
interface BackgroundSpotterViewModel : LifecycleEventObserver
