package ru.melrano.sdakit.dialog.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.dialog.domain.config.AssistantChatHistoryPaginationFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.AssistantSberCastFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.AutoEchoFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.CancelRetiredAudioStreamFlag
import ru.melrano.sdakit.dialog.domain.config.ChangeLayoutKeyboardFlag
import ru.melrano.sdakit.dialog.domain.config.CommandTimeoutFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.CopyTextToBufferFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.CurrentAppFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.FakeVPSFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ForceTvLayoutFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.InputPanelFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.MessageDebugFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.MessageRoutingFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.OpenAssistantFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.OpenKeyboardOnLaunchFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.P2PContactSelectionBottomSheetFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.P2PRequestHashesFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.RunAppDeeplinkFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ShareFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ShowToolbarLaunchButtonFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.StarKeyboardButtonFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.StarOsPanelFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.UsageHintFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.UssdDeeplinkFeatureFlag

/**
 * The dialog's feature flags as the host gives them; a flag the host does not give keeps its
 * defaults.
 */
@Module
internal object DialogFeatureFlagModule {

    @[Provides ProjectScope]
    fun runAppDeeplinkFeatureFlag(featureFlagManager: FeatureFlagManager): RunAppDeeplinkFeatureFlag =
        featureFlagManager.getFeatureFlag(RunAppDeeplinkFeatureFlag::class) ?: object : RunAppDeeplinkFeatureFlag {}

    @[Provides ProjectScope]
    fun ussdDeeplinkFeatureFlag(featureFlagManager: FeatureFlagManager): UssdDeeplinkFeatureFlag =
        featureFlagManager.getFeatureFlag(UssdDeeplinkFeatureFlag::class) ?: object : UssdDeeplinkFeatureFlag {}

    @[Provides ProjectScope]
    fun assistantSberCastFeatureFlag(featureFlagManager: FeatureFlagManager): AssistantSberCastFeatureFlag =
        featureFlagManager.getFeatureFlag(AssistantSberCastFeatureFlag::class) ?: object : AssistantSberCastFeatureFlag {}

    @[Provides ProjectScope]
    fun messageRoutingFeatureFlag(featureFlagManager: FeatureFlagManager): MessageRoutingFeatureFlag =
        featureFlagManager.getFeatureFlag(MessageRoutingFeatureFlag::class) ?: object : MessageRoutingFeatureFlag {}

    @[Provides ProjectScope]
    fun commandTimeoutFeatureFlag(featureFlagManager: FeatureFlagManager): CommandTimeoutFeatureFlag =
        featureFlagManager.getFeatureFlag(CommandTimeoutFeatureFlag::class) ?: object : CommandTimeoutFeatureFlag {}

    @[Provides ProjectScope]
    fun messageDebugFeatureFlag(featureFlagManager: FeatureFlagManager): MessageDebugFeatureFlag =
        featureFlagManager.getFeatureFlag(MessageDebugFeatureFlag::class) ?: object : MessageDebugFeatureFlag {}

    @[Provides ProjectScope]
    fun starOsPanelFeatureFlag(featureFlagManager: FeatureFlagManager): StarOsPanelFeatureFlag =
        featureFlagManager.getFeatureFlag(StarOsPanelFeatureFlag::class) ?: object : StarOsPanelFeatureFlag {}

    @[Provides ProjectScope]
    fun shareFeatureFlag(featureFlagManager: FeatureFlagManager): ShareFeatureFlag =
        featureFlagManager.getFeatureFlag(ShareFeatureFlag::class) ?: object : ShareFeatureFlag {}

    @[Provides ProjectScope]
    fun copyTextToBufferFeatureFlag(featureFlagManager: FeatureFlagManager): CopyTextToBufferFeatureFlag =
        featureFlagManager.getFeatureFlag(CopyTextToBufferFeatureFlag::class) ?: object : CopyTextToBufferFeatureFlag {}

    @[Provides ProjectScope]
    fun starKeyboardButtonFeatureFlag(featureFlagManager: FeatureFlagManager): StarKeyboardButtonFeatureFlag =
        featureFlagManager.getFeatureFlag(StarKeyboardButtonFeatureFlag::class) ?: object : StarKeyboardButtonFeatureFlag {}

    @[Provides ProjectScope]
    fun openKeyboardOnLaunchFeatureFlag(featureFlagManager: FeatureFlagManager): OpenKeyboardOnLaunchFeatureFlag =
        featureFlagManager.getFeatureFlag(OpenKeyboardOnLaunchFeatureFlag::class) ?: object : OpenKeyboardOnLaunchFeatureFlag {}

    @[Provides ProjectScope]
    fun showToolbarLaunchButtonFeatureFlag(featureFlagManager: FeatureFlagManager): ShowToolbarLaunchButtonFeatureFlag =
        featureFlagManager.getFeatureFlag(ShowToolbarLaunchButtonFeatureFlag::class) ?: object : ShowToolbarLaunchButtonFeatureFlag {}

    @[Provides ProjectScope]
    fun assistantChatHistoryPaginationFeatureFlag(featureFlagManager: FeatureFlagManager): AssistantChatHistoryPaginationFeatureFlag =
        featureFlagManager.getFeatureFlag(AssistantChatHistoryPaginationFeatureFlag::class) ?: object : AssistantChatHistoryPaginationFeatureFlag {}

    @[Provides ProjectScope]
    fun openAssistantFeatureFlag(featureFlagManager: FeatureFlagManager): OpenAssistantFeatureFlag =
        featureFlagManager.getFeatureFlag(OpenAssistantFeatureFlag::class) ?: object : OpenAssistantFeatureFlag {}

    @[Provides ProjectScope]
    fun forceTvLayoutFeatureFlag(featureFlagManager: FeatureFlagManager): ForceTvLayoutFeatureFlag =
        featureFlagManager.getFeatureFlag(ForceTvLayoutFeatureFlag::class) ?: object : ForceTvLayoutFeatureFlag {}

    @[Provides ProjectScope]
    fun changeLayoutKeyboardFlag(featureFlagManager: FeatureFlagManager): ChangeLayoutKeyboardFlag =
        featureFlagManager.getFeatureFlag(ChangeLayoutKeyboardFlag::class) ?: object : ChangeLayoutKeyboardFlag {}

    @[Provides ProjectScope]
    fun autoEchoFeatureFlag(featureFlagManager: FeatureFlagManager): AutoEchoFeatureFlag =
        featureFlagManager.getFeatureFlag(AutoEchoFeatureFlag::class) ?: object : AutoEchoFeatureFlag {}

    @[Provides ProjectScope]
    fun usageHintFeatureFlag(featureFlagManager: FeatureFlagManager): UsageHintFeatureFlag =
        featureFlagManager.getFeatureFlag(UsageHintFeatureFlag::class) ?: object : UsageHintFeatureFlag {}

    @[Provides ProjectScope]
    fun cancelRetiredAudioStreamFlag(featureFlagManager: FeatureFlagManager): CancelRetiredAudioStreamFlag =
        featureFlagManager.getFeatureFlag(CancelRetiredAudioStreamFlag::class) ?: object : CancelRetiredAudioStreamFlag {}

    @[Provides ProjectScope]
    fun p2pRequestHashesFeatureFlag(featureFlagManager: FeatureFlagManager): P2PRequestHashesFeatureFlag =
        featureFlagManager.getFeatureFlag(P2PRequestHashesFeatureFlag::class) ?: object : P2PRequestHashesFeatureFlag {}

    @[Provides ProjectScope]
    fun p2pContactSelectionBottomSheetFeatureFlag(featureFlagManager: FeatureFlagManager): P2PContactSelectionBottomSheetFeatureFlag =
        featureFlagManager.getFeatureFlag(P2PContactSelectionBottomSheetFeatureFlag::class) ?: object : P2PContactSelectionBottomSheetFeatureFlag {}

    @[Provides ProjectScope]
    fun fakeVPSFeatureFlag(featureFlagManager: FeatureFlagManager): FakeVPSFeatureFlag =
        featureFlagManager.getFeatureFlag(FakeVPSFeatureFlag::class) ?: object : FakeVPSFeatureFlag {}

    @[Provides ProjectScope]
    fun currentAppFeatureFlag(featureFlagManager: FeatureFlagManager): CurrentAppFeatureFlag =
        featureFlagManager.getFeatureFlag(CurrentAppFeatureFlag::class) ?: object : CurrentAppFeatureFlag {}

    @[Provides ProjectScope]
    fun inputPanelFeatureFlag(featureFlagManager: FeatureFlagManager): InputPanelFeatureFlag =
        featureFlagManager.getFeatureFlag(InputPanelFeatureFlag::class) ?: object : InputPanelFeatureFlag {}
}
