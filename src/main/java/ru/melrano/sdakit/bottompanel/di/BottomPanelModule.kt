package ru.melrano.sdakit.bottompanel.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig
import ru.melrano.sdakit.bottompanel.domain.BottomPanelConfigImpl
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal object BottomPanelModule {

    @[Provides ProjectScope]
    fun bottomPanelConfig(): BottomPanelConfig = BottomPanelConfigImpl()
}
