/*
 * Lists the 22 objects the dialog feature hands to other modules: view-model factories,
 * interactors, reporters, models and a visibility bus. DialogComponent extends this interface, so
 * Dagger implements each property as a provision method. It must resolve every type from the six
 * dialog modules or the component's dependencies, and compilation fails otherwise. Consumers hold
 * the built DialogApi and read properties as needed.
 */
package ru.melrano.sdakit.dialog.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.dialog.domain.AsrViewModelFactory
import ru.melrano.sdakit.dialog.domain.DialogViewModelFactory
import ru.melrano.sdakit.dialog.domain.interactors.AppLauncher
import ru.melrano.sdakit.dialog.domain.interactors.CopyBubbleTextToClipboard
import ru.melrano.sdakit.dialog.domain.interactors.CopyMessageToClipboard
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractor
import ru.melrano.sdakit.dialog.domain.interactors.SendMessageDebugInfoByEmail
import ru.melrano.sdakit.dialog.domain.interactors.messages.ActionProcessor
import ru.melrano.sdakit.dialog.domain.models.AssistantResourcesModel
import ru.melrano.sdakit.dialog.domain.models.AssistantTinyModel
import ru.melrano.sdakit.dialog.domain.models.ExternalAppVisibilityBus
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModelFactory
import ru.melrano.sdakit.dialog.domain.openassistant.FirstSessionOpenAssistantReporter
import ru.melrano.sdakit.dialog.domain.openassistant.GetGreetingsReporter
import ru.melrano.sdakit.dialog.domain.openassistant.OpenAssistantReporter
import ru.melrano.sdakit.dialog.domain.storage.PersistentDataEraser
import ru.melrano.sdakit.dialog.domain.tray.AssistantTraySource
import ru.melrano.sdakit.dialog.presentation.AvatarViewModelFactory
import ru.melrano.sdakit.dialog.presentation.HintsViewModelFactory
import ru.melrano.sdakit.dialog.presentation.NotificationViewModelFactory
import ru.melrano.sdakit.dialog.presentation.TrayViewModelFactory
import ru.melrano.sdakit.dialog.presentation.p2p.P2PContactSelectionViewModelFactory

/**
 * Adding a property here obliges DialogComponent's graph to provide its type, and removing one
 * breaks any module that reads it from this Api.
 */
interface DialogApi : Api {
    /**
     * Whether repeated reads of a property return the same object depends on how its binding is
     * scoped in the modules; ProjectScope on DialogComponent permits caching but does not force
     * it.
     */
    val actionProcessor: ActionProcessor
    val assistantTraySource: AssistantTraySource
    val persistentDataEraser: PersistentDataEraser
    val dialogViewModelFactory: DialogViewModelFactory
    val firstSessionOpenAssistantReporter: FirstSessionOpenAssistantReporter
    val getGreetingsReporter: GetGreetingsReporter
    val openAssistantReporter: OpenAssistantReporter
    val assistantResourcesModel: AssistantResourcesModel
    val assistantTinyModel: AssistantTinyModel
    val asrViewModelFactory: AsrViewModelFactory
    val avatarViewModelFactory: AvatarViewModelFactory
    val trayViewModelFactory: TrayViewModelFactory
    val notificationViewModelFactory: NotificationViewModelFactory
    val hintsViewModelFactory: HintsViewModelFactory
    val p2PContactSelectionViewModelFactory: P2PContactSelectionViewModelFactory
    val inputPanelViewModelFactory: InputPanelViewModelFactory
    val saveMessageInteractor: SaveMessageInteractor
    val copyMessageToClipboard: CopyMessageToClipboard
    val copyBubbleTextToClipboard: CopyBubbleTextToClipboard
    val sendMessageDebugInfoByEmail: SendMessageDebugInfoByEmail
    val externalAppVisibilityBus: ExternalAppVisibilityBus
    val appLauncher: AppLauncher
}
