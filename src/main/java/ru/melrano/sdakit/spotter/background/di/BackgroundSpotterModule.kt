package ru.melrano.sdakit.spotter.background.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory
import ru.melrano.sdakit.spotter.background.domain.BackgroundSpotterViewModel
import ru.melrano.sdakit.spotter.background.domain.BackgroundSpotterViewModelFactory
import ru.melrano.sdakit.spotter.background.domain.BackgroundSpotterViewModelImpl
import ru.melrano.sdakit.spotter.domain.SpotterRecognizer
import ru.melrano.sdakit.spotter.domain.config.SpotterFeatureFlag

@Module
internal object BackgroundSpotterModule {

    @Provides
    @ProjectScope
    fun backgroundSpotterViewModelFactory(
        permissionsFactory: PermissionsFactory,
        rxSchedulers: RxSchedulers,
        spotterRecognizer: SpotterRecognizer,
        spotterFeatureFlag: SpotterFeatureFlag
    ): BackgroundSpotterViewModelFactory = object : BackgroundSpotterViewModelFactory {
        override fun create(): BackgroundSpotterViewModel = BackgroundSpotterViewModelImpl(
            permissionsFactory.create(null),
            rxSchedulers,
            spotterRecognizer,
            spotterFeatureFlag
        )
    }
}
