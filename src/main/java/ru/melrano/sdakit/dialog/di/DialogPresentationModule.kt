package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.AsrViewModelFactory
import ru.melrano.sdakit.dialog.domain.DialogViewModelFactory
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModelFactory
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModelImpl
import ru.melrano.sdakit.dialog.presentation.AvatarViewModelFactory
import ru.melrano.sdakit.dialog.presentation.HintsViewModelFactory
import ru.melrano.sdakit.dialog.presentation.NotificationViewModelFactory
import ru.melrano.sdakit.dialog.presentation.TrayViewModelFactory
import ru.melrano.sdakit.dialog.presentation.p2p.P2PContactSelectionViewModelFactory
import ru.melrano.sdakit.messages.domain.MessageEventWatcher
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.tiny.TinyPlatformContextProvider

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
    fun inputPanelViewModelFactory(
        platformLayer: PlatformLayer,
        messageEventWatcher: MessageEventWatcher
    ): InputPanelViewModelFactory = object : InputPanelViewModelFactory {
        // The panel sends as the tiny panel does: from the assistant itself, no smart app open.
        override fun create(): InputPanelViewModel =
            InputPanelViewModelImpl(platformLayer, TinyPlatformContextProvider(), messageEventWatcher)
    }

    @[Provides ProjectScope]
    fun notificationViewModelFactory(): NotificationViewModelFactory = object : NotificationViewModelFactory {}

    @[Provides ProjectScope]
    fun p2PContactSelectionViewModelFactory(): P2PContactSelectionViewModelFactory =
        object : P2PContactSelectionViewModelFactory {}

    @[Provides ProjectScope]
    fun trayViewModelFactory(): TrayViewModelFactory = object : TrayViewModelFactory {}
}
