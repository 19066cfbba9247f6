package ru.melrano.sdakit.dialog.glue.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.glue.domain.AssistantExpandModel
import ru.melrano.sdakit.dialog.glue.domain.DialogInsetsRepository
import ru.melrano.sdakit.dialog.glue.domain.ShowMessageModel
import ru.melrano.sdakit.dialog.glue.domain.SmartAppOpenModel

/**
 * One of each glue model for the component, shared by all that read it.
 */
@Module
internal object DialogGlueModule {

    @[Provides ProjectScope]
    fun assistantExpandModel(): AssistantExpandModel = AssistantExpandModel()

    @[Provides ProjectScope]
    fun smartAppOpenModel(): SmartAppOpenModel = SmartAppOpenModel()

    @[Provides ProjectScope]
    fun showMessageModel(): ShowMessageModel = ShowMessageModel()

    @[Provides ProjectScope]
    fun dialogInsetsRepository(): DialogInsetsRepository = DialogInsetsRepository()
}
