package ru.melrano.sdakit.smartapps.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistry
import ru.melrano.sdakit.smartapps.domain.SmartAppRegistryImpl

@Module
internal object SmartAppsRepositoryModule {

    @[Provides ProjectScope]
    fun smartAppRegistry(): SmartAppRegistry = SmartAppRegistryImpl()
}
