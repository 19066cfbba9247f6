package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.interactors.AppLauncher
import ru.melrano.sdakit.dialog.domain.interactors.CopyBubbleTextToClipboard
import ru.melrano.sdakit.dialog.domain.interactors.CopyMessageToClipboard
import ru.melrano.sdakit.dialog.domain.interactors.SendMessageDebugInfoByEmail
import ru.melrano.sdakit.dialog.domain.interactors.messages.ActionProcessor

@Module
internal object DialogInteractorModule {

    @[Provides ProjectScope]
    fun actionProcessor(): ActionProcessor = object : ActionProcessor {}

    @[Provides ProjectScope]
    fun appLauncher(): AppLauncher = object : AppLauncher {}

    @[Provides ProjectScope]
    fun copyBubbleTextToClipboard(): CopyBubbleTextToClipboard = object : CopyBubbleTextToClipboard {}

    @[Provides ProjectScope]
    fun copyMessageToClipboard(): CopyMessageToClipboard = object : CopyMessageToClipboard {}

    @[Provides ProjectScope]
    fun sendMessageDebugInfoByEmail(): SendMessageDebugInfoByEmail = object : SendMessageDebugInfoByEmail {}
}
