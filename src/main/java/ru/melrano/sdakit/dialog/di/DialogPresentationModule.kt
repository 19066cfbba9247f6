package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.AsrViewModelFactory
import ru.melrano.sdakit.dialog.domain.DialogViewModelFactory
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModelFactory
import ru.melrano.sdakit.dialog.presentation.AvatarViewModelFactory
import ru.melrano.sdakit.dialog.presentation.HintsViewModelFactory
import ru.melrano.sdakit.dialog.presentation.NotificationViewModelFactory
import ru.melrano.sdakit.dialog.presentation.TrayViewModelFactory
import ru.melrano.sdakit.dialog.presentation.p2p.P2PContactSelectionViewModelFactory

@Module
internal object DialogPresentationModule {

    @[Provides ProjectScope]
    fun asrViewModelFactory(): AsrViewModelFactory = object : AsrViewModelFactory {}

    @[Provides ProjectScope]
    fun avatarViewModelFactory(): AvatarViewModelFactory = object : AvatarViewModelFactory {}

    @[Provides ProjectScope]
    fun dialogViewModelFactory(): DialogViewModelFactory = object : DialogViewModelFactory {}

    @[Provides ProjectScope]
    fun hintsViewModelFactory(): HintsViewModelFactory = object : HintsViewModelFactory {}

    @[Provides ProjectScope]
    fun inputPanelViewModelFactory(): InputPanelViewModelFactory = object : InputPanelViewModelFactory {}

    @[Provides ProjectScope]
    fun notificationViewModelFactory(): NotificationViewModelFactory = object : NotificationViewModelFactory {}

    @[Provides ProjectScope]
    fun p2PContactSelectionViewModelFactory(): P2PContactSelectionViewModelFactory =
        object : P2PContactSelectionViewModelFactory {}

    @[Provides ProjectScope]
    fun trayViewModelFactory(): TrayViewModelFactory = object : TrayViewModelFactory {}
}
