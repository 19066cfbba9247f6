package ru.melrano.sdakit.emotions.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.emotions.domain.EmotionViewModelFactory

@Module
internal object EmotionsModule {

    @[Provides ProjectScope]
    fun emotionViewModelFactory(): EmotionViewModelFactory = EmotionViewModelFactory()
}
