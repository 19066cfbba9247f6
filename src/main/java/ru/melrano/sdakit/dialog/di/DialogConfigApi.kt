/*
 * Declares the read-only set of objects the dialog module exposes to other modules through the
 * shared Api contract: configuration, antifraud, feedback email, appearance, device and screen
 * data, launch parameters, and a long run of feature flags. It contains no logic.
 * DialogConfigComponent extends this interface, so Dagger generates a getter for every property
 * here from that component's modules and dependencies. Adding a property therefore requires a
 * matching binding there. Removing or retyping one affects every module that reads it.
 */
package ru.melrano.sdakit.dialog.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel
import ru.melrano.sdakit.dialog.domain.FeedbackEmailSource
import ru.melrano.sdakit.dialog.domain.Navigation2Availability
import ru.melrano.sdakit.dialog.domain.antifraud.AntiFraud
import ru.melrano.sdakit.dialog.domain.config.AssistantChatHistoryPaginationFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.AssistantSberCastFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.AutoEchoFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.CancelRetiredAudioStreamFlag
import ru.melrano.sdakit.dialog.domain.config.ChangeLayoutKeyboardFlag
import ru.melrano.sdakit.dialog.domain.config.CommandTimeoutFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.CopyTextToBufferFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.CurrentAppFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration
import ru.melrano.sdakit.dialog.domain.config.FakeVPSFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ForceTvLayoutFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.InputPanelFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.MessageDebugFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.MessageRoutingFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.OpenAssistantConfiguration
import ru.melrano.sdakit.dialog.domain.config.OpenAssistantFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.OpenKeyboardOnLaunchFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.P2PContactSelectionBottomSheetFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.P2PRequestHashesFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.RunAppDeeplinkFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ShareFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ShowToolbarLaunchButtonFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.StarKeyboardButtonFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.StarOsPanelFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.ToolbarLaunchAppConfiguration
import ru.melrano.sdakit.dialog.domain.config.UsageHintFeatureFlag
import ru.melrano.sdakit.dialog.domain.config.UssdDeeplinkFeatureFlag
import ru.melrano.sdakit.dialog.domain.decorators.CompoundPayloadDecorator
import ru.melrano.sdakit.dialog.domain.device.DeviceConfig
import ru.melrano.sdakit.dialog.domain.device.ScreenInfoProvider
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsDispatcher
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsRepository
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsWatcher
import ru.melrano.sdakit.dialog.domain.sbercast.SberCast

/**
 * Exposes dialog configuration.
 */
interface DialogConfigApi : Api {
    /**
     * Every member is a val with no setter, so consumers can read these objects through this
     * interface but cannot replace them.
     */
    val antiFraud: AntiFraud
    val dialogConfiguration: DialogConfiguration
    /**
     * This has the same type that DefaultDependencies supplies under the name email, and it is
     * exposed here under a different property name.
     */
    val feedbackEmailSource: FeedbackEmailSource
    val dialogAppearanceModel: DialogAppearanceModel

    /**
     * This is exposed alongside the configuration values. How it is built is decided by the
     * bindings in DialogConfigComponent's modules.
     */
    val compoundPayloadDecorator: CompoundPayloadDecorator

    /**
     * Provides access to the device types in SDK.
     */
    val deviceConfig: DeviceConfig

    val openAssistantConfiguration: OpenAssistantConfiguration

    /**
     * Each flag from here to the end has its own type. Dagger binds by type, so every flag can be
     * provided and injected separately without qualifiers.
     */
    val runAppDeeplinkFeatureFlag: RunAppDeeplinkFeatureFlag

    val ussdDeeplinkFeatureFlag: UssdDeeplinkFeatureFlag
    /**
     * This is a configuration object rather than a flag, even though it sits among the flags. Its
     * order in the interface has no effect on Dagger.
     */
    val toolbarLaunchAppConfiguration: ToolbarLaunchAppConfiguration
    val assistantSberCastFeatureFlag: AssistantSberCastFeatureFlag
    val messageRoutingFeatureFlag: MessageRoutingFeatureFlag
    val commandTimeoutFeatureFlag: CommandTimeoutFeatureFlag
    val messageDebugFeatureFlag: MessageDebugFeatureFlag
    val starOsPanelFeatureFlag: StarOsPanelFeatureFlag
    val shareFeatureFlag: ShareFeatureFlag
    val copyTextToBufferFeatureFlag: CopyTextToBufferFeatureFlag
    val starKeyboardButtonFeatureFlag: StarKeyboardButtonFeatureFlag
    val openKeyboardOnLaunchFeatureFlag: OpenKeyboardOnLaunchFeatureFlag
    val showToolbarLaunchButtonFeatureFlag: ShowToolbarLaunchButtonFeatureFlag
    /**
     * This has the same type that DefaultDependencies fills with its default factory value.
     */
    val sberCast: SberCast
    val assistantChatHistoryPaginationFeatureFlag: AssistantChatHistoryPaginationFeatureFlag
    val openAssistantFeatureFlag: OpenAssistantFeatureFlag
    /**
     * This is a provider rather than a flag. It lives next to deviceConfig in concern but not in
     * position, and either placement works the same.
     */
    val screenInfoProvider: ScreenInfoProvider
    val forceTvLayoutFeatureFlag: ForceTvLayoutFeatureFlag
    val changeLayoutKeyboardFlag: ChangeLayoutKeyboardFlag
    val autoEchoFeatureFlag: AutoEchoFeatureFlag
    /**
     * Launch parameters are exposed as three separate types. Whether they resolve to one shared
     * object or to separate objects is decided by DialogLaunchParamsModule, not here.
     */
    val launchParamsDispatcher: LaunchParamsDispatcher
    val launchParamsRepository: LaunchParamsRepository
    val launchParamsWatcher: LaunchParamsWatcher
    /**
     * Its type is Navigation2Availability, which is distinct from the HostNavigation2Availability
     * that DefaultDependencies supplies, so consumers of this API see a separate type from the
     * host-side one.
     */
    val navigation2Availability: Navigation2Availability
    val usageHintFeatureFlag: UsageHintFeatureFlag
    val cancelRetiredAudioStreamFlag: CancelRetiredAudioStreamFlag
    val p2pRequestHashesFeatureFlag: P2PRequestHashesFeatureFlag
    val p2pContactSelectionBottomSheetFeatureFlag: P2PContactSelectionBottomSheetFeatureFlag
    val fakeVPSFeatureFlag: FakeVPSFeatureFlag
    val currentAppFeatureFlag: CurrentAppFeatureFlag
    val inputPanelFeatureFlag: InputPanelFeatureFlag
}
