/*
 * Api contract that exposes a single EmotionViewModelFactory through the Api marker interface.
 */
package ru.melrano.sdakit.emotions.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.emotions.domain.EmotionViewModelFactory

public interface EmotionsApi : Api {
    public val emotionViewModelFactory: EmotionViewModelFactory
}
