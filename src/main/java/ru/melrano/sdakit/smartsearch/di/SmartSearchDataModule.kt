package ru.melrano.sdakit.smartsearch.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.platform.OverrideDependency
import ru.melrano.sdakit.smartsearch.domain.SmartSearchSource

@Module
internal object SmartSearchDataModule {

    /**
     * The host's source, or null when the host gives none.
     */
    @Provides
    fun smartSearchSource(@OverrideDependency smartSearchSource: SmartSearchSource?): SmartSearchSource? =
        smartSearchSource
}
