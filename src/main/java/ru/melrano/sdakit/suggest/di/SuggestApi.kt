/*
 * Declares the API through which other components obtain the suggest view-model factory.
 */
package ru.melrano.sdakit.suggest.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.suggest.domain.SuggestViewModelFactory

/**
 * Exposes [SuggestViewModelFactory] to other components.
 */
interface SuggestApi : Api {
    fun getSuggestViewModelFactory(): SuggestViewModelFactory
}
