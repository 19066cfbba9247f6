package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsModel

@Module
internal object DialogLaunchParamsModule {

    @[Provides ProjectScope]
    fun launchParamsModel(): LaunchParamsModel = LaunchParamsModel()
}
