package ru.melrano.sdakit.spotter.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer

/**
 * Provides interfaces from the `spotter` library for the application code.
 */
interface SpotterRecognitionApi : Api {
    /**
     * The one binding this component exposes to application code.
     */
    val spotterRecognizer: SpotterRecognizer
}
