package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.openassistant.FirstSessionOpenAssistantReporter
import ru.melrano.sdakit.dialog.domain.openassistant.GetGreetingsReporter
import ru.melrano.sdakit.dialog.domain.openassistant.OpenAssistantReporter
import ru.melrano.sdakit.dialog.domain.tray.AssistantTraySource

@Module
internal object DialogBindingModule {

    @[Provides ProjectScope]
    fun assistantTraySource(): AssistantTraySource = object : AssistantTraySource {}

    @[Provides ProjectScope]
    fun firstSessionOpenAssistantReporter(): FirstSessionOpenAssistantReporter =
        object : FirstSessionOpenAssistantReporter {}

    @[Provides ProjectScope]
    fun getGreetingsReporter(): GetGreetingsReporter = object : GetGreetingsReporter {}

    @[Provides ProjectScope]
    fun openAssistantReporter(): OpenAssistantReporter = object : OpenAssistantReporter {}
}
