package ru.melrano.sdakit.smartsearch.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.smartsearch.domain.SmartSearchModel
import ru.melrano.sdakit.smartsearch.domain.SmartSearchModelImpl

@Module
internal interface SmartSearchDomainModule {

    @Binds
    @ProjectScope
    fun smartSearchModel(impl: SmartSearchModelImpl): SmartSearchModel
}
