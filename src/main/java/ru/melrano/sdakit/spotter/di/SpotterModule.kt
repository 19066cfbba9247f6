package ru.melrano.sdakit.spotter.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.characters.domain.CharacterObserver
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.spotter.config.domain.SpotterConfigProvider
import ru.melrano.sdakit.spotter.domain.Spotter
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumbler
import ru.melrano.sdakit.spotter.domain.SpotterEnabledExternalTumblerImpl
import ru.melrano.sdakit.spotter.domain.SpotterModelFactory
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag
import ru.melrano.sdakit.spotter.domain.tflite.TfliteSpotter
import ru.melrano.sdakit.spotter.domain.tflite.TfliteWrapper

@Module
internal object SpotterModule {

    /**
     * Each spotter gets its own native wrapper and starts with the assistant's current character.
     */
    @Provides
    @ProjectScope
    fun spotterModelFactory(
        loggerFactory: LoggerFactory,
        coroutineDispatchers: CoroutineDispatchers,
        spotterConfigProvider: SpotterConfigProvider,
        characterObserver: CharacterObserver
    ): SpotterModelFactory = object : SpotterModelFactory {
        override fun create(): Spotter =
            TfliteSpotter(TfliteWrapper(loggerFactory, coroutineDispatchers), spotterConfigProvider)
                .also { it.setCharacter(characterObserver.current().key) }
    }

    @Provides
    @ProjectScope
    fun spotterEnabledExternalTumbler(): SpotterEnabledExternalTumbler = SpotterEnabledExternalTumblerImpl()

    /**
     * Without a flag from the host the defaults apply (spotter disabled).
     */
    @Provides
    @ProjectScope
    fun spotterFeatureFlag(featureFlagManager: FeatureFlagManager): SpotterFeatureFlag =
        featureFlagManager.getFeatureFlag(SpotterFeatureFlag::class) ?: object : SpotterFeatureFlag {}
}
