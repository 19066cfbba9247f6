package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModelImpl
import ru.melrano.sdakit.dialog.domain.HostAdditionalParamsProvider
import ru.melrano.sdakit.dialog.domain.HostFeatureFlag
import ru.melrano.sdakit.dialog.domain.decorators.CompoundPayloadDecorator

@Module
internal object DialogDomainModule {

    @[Provides ProjectScope]
    fun dialogAppearanceModel(): DialogAppearanceModel = DialogAppearanceModelImpl()

    @[Provides ProjectScope]
    fun compoundPayloadDecorator(
        hostAdditionalParamsProvider: HostAdditionalParamsProvider?,
        hostFeatureFlag: HostFeatureFlag?
    ): CompoundPayloadDecorator = CompoundPayloadDecorator(hostAdditionalParamsProvider, hostFeatureFlag)
}
