package ru.melrano.sdakit.dialog.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel;
import ru.melrano.sdakit.dialog.domain.FeedbackEmailSource;
import ru.melrano.sdakit.dialog.domain.Navigation2Availability;
import ru.melrano.sdakit.dialog.domain.antifraud.AntiFraud;
import ru.melrano.sdakit.dialog.domain.config.AssistantChatHistoryPaginationFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.AssistantSberCastFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.AutoEchoFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.CancelRetiredAudioStreamFlag;
import ru.melrano.sdakit.dialog.domain.config.ChangeLayoutKeyboardFlag;
import ru.melrano.sdakit.dialog.domain.config.CommandTimeoutFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.CopyTextToBufferFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.CurrentAppFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration;
import ru.melrano.sdakit.dialog.domain.config.FakeVPSFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.ForceTvLayoutFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.InputPanelFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.MessageDebugFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.MessageRoutingFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.OpenAssistantConfiguration;
import ru.melrano.sdakit.dialog.domain.config.OpenAssistantFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.OpenKeyboardOnLaunchFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.P2PContactSelectionBottomSheetFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.P2PRequestHashesFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.RunAppDeeplinkFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.ShareFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.ShowToolbarLaunchButtonFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.StarKeyboardButtonFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.StarOsPanelFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.ToolbarLaunchAppConfiguration;
import ru.melrano.sdakit.dialog.domain.config.UsageHintFeatureFlag;
import ru.melrano.sdakit.dialog.domain.config.UssdDeeplinkFeatureFlag;
import ru.melrano.sdakit.dialog.domain.decorators.CompoundPayloadDecorator;
import ru.melrano.sdakit.dialog.domain.device.DeviceConfig;
import ru.melrano.sdakit.dialog.domain.device.ScreenInfoProvider;
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsDispatcher;
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsRepository;
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsWatcher;
import ru.melrano.sdakit.dialog.domain.sbercast.SberCast;
import ru.melrano.sdakit.dialog.domain.launchparams.LaunchParamsModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDialogConfigComponent implements DialogConfigComponent {
  private Provider<AntiFraud> antiFraudProvider;

  private Provider<DialogConfiguration> dialogConfigurationProvider;

  private Provider<FeedbackEmailSource> feedbackEmailSourceProvider;

  private Provider<DialogAppearanceModel> dialogAppearanceModelProvider;

  private Provider<CompoundPayloadDecorator> compoundPayloadDecoratorProvider;

  private Provider<DeviceConfig> deviceConfigProvider;

  private Provider<OpenAssistantConfiguration> openAssistantConfigurationProvider;

  private Provider<RunAppDeeplinkFeatureFlag> runAppDeeplinkFeatureFlagProvider;

  private Provider<UssdDeeplinkFeatureFlag> ussdDeeplinkFeatureFlagProvider;

  private Provider<ToolbarLaunchAppConfiguration> toolbarLaunchAppConfigurationProvider;

  private Provider<AssistantSberCastFeatureFlag> assistantSberCastFeatureFlagProvider;

  private Provider<MessageRoutingFeatureFlag> messageRoutingFeatureFlagProvider;

  private Provider<CommandTimeoutFeatureFlag> commandTimeoutFeatureFlagProvider;

  private Provider<MessageDebugFeatureFlag> messageDebugFeatureFlagProvider;

  private Provider<StarOsPanelFeatureFlag> starOsPanelFeatureFlagProvider;

  private Provider<ShareFeatureFlag> shareFeatureFlagProvider;

  private Provider<CopyTextToBufferFeatureFlag> copyTextToBufferFeatureFlagProvider;

  private Provider<StarKeyboardButtonFeatureFlag> starKeyboardButtonFeatureFlagProvider;

  private Provider<OpenKeyboardOnLaunchFeatureFlag> openKeyboardOnLaunchFeatureFlagProvider;

  private Provider<ShowToolbarLaunchButtonFeatureFlag> showToolbarLaunchButtonFeatureFlagProvider;

  private Provider<SberCast> sberCastProvider;

  private Provider<AssistantChatHistoryPaginationFeatureFlag> assistantChatHistoryPaginationFeatureFlagProvider;

  private Provider<OpenAssistantFeatureFlag> openAssistantFeatureFlagProvider;

  private Provider<ScreenInfoProvider> screenInfoProviderProvider;

  private Provider<ForceTvLayoutFeatureFlag> forceTvLayoutFeatureFlagProvider;

  private Provider<ChangeLayoutKeyboardFlag> changeLayoutKeyboardFlagProvider;

  private Provider<AutoEchoFeatureFlag> autoEchoFeatureFlagProvider;

  private Provider<LaunchParamsDispatcher> launchParamsDispatcherProvider;

  private Provider<LaunchParamsRepository> launchParamsRepositoryProvider;

  private Provider<LaunchParamsWatcher> launchParamsWatcherProvider;

  private Provider<Navigation2Availability> navigation2AvailabilityProvider;

  private Provider<UsageHintFeatureFlag> usageHintFeatureFlagProvider;

  private Provider<CancelRetiredAudioStreamFlag> cancelRetiredAudioStreamFlagProvider;

  private Provider<P2PRequestHashesFeatureFlag> p2pRequestHashesFeatureFlagProvider;

  private Provider<P2PContactSelectionBottomSheetFeatureFlag> p2pContactSelectionBottomSheetFeatureFlagProvider;

  private Provider<FakeVPSFeatureFlag> fakeVPSFeatureFlagProvider;

  private Provider<CurrentAppFeatureFlag> currentAppFeatureFlagProvider;

  private Provider<InputPanelFeatureFlag> inputPanelFeatureFlagProvider;

  private Provider<LaunchParamsModel> launchParamsModelProvider;

  private DaggerDialogConfigComponent(final DialogConfigDependencies dependencies,
      final CoreConfigApi coreConfigApiParam, final CorePlatformApi corePlatformApiParam) {
    final Provider<FeatureFlagManager> featureFlagManagerProvider =
        () -> Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager());
    this.launchParamsModelProvider = DoubleCheck.provider(() -> DialogLaunchParamsModule.INSTANCE.launchParamsModel());
    this.runAppDeeplinkFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.runAppDeeplinkFeatureFlag(featureFlagManagerProvider.get())));
    this.ussdDeeplinkFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.ussdDeeplinkFeatureFlag(featureFlagManagerProvider.get())));
    this.assistantSberCastFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.assistantSberCastFeatureFlag(featureFlagManagerProvider.get())));
    this.messageRoutingFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.messageRoutingFeatureFlag(featureFlagManagerProvider.get())));
    this.commandTimeoutFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.commandTimeoutFeatureFlag(featureFlagManagerProvider.get())));
    this.messageDebugFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.messageDebugFeatureFlag(featureFlagManagerProvider.get())));
    this.starOsPanelFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.starOsPanelFeatureFlag(featureFlagManagerProvider.get())));
    this.shareFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.shareFeatureFlag(featureFlagManagerProvider.get())));
    this.copyTextToBufferFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.copyTextToBufferFeatureFlag(featureFlagManagerProvider.get())));
    this.starKeyboardButtonFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.starKeyboardButtonFeatureFlag(featureFlagManagerProvider.get())));
    this.openKeyboardOnLaunchFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.openKeyboardOnLaunchFeatureFlag(featureFlagManagerProvider.get())));
    this.showToolbarLaunchButtonFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.showToolbarLaunchButtonFeatureFlag(featureFlagManagerProvider.get())));
    this.assistantChatHistoryPaginationFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.assistantChatHistoryPaginationFeatureFlag(featureFlagManagerProvider.get())));
    this.openAssistantFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.openAssistantFeatureFlag(featureFlagManagerProvider.get())));
    this.forceTvLayoutFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.forceTvLayoutFeatureFlag(featureFlagManagerProvider.get())));
    this.changeLayoutKeyboardFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.changeLayoutKeyboardFlag(featureFlagManagerProvider.get())));
    this.autoEchoFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.autoEchoFeatureFlag(featureFlagManagerProvider.get())));
    this.usageHintFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.usageHintFeatureFlag(featureFlagManagerProvider.get())));
    this.cancelRetiredAudioStreamFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.cancelRetiredAudioStreamFlag(featureFlagManagerProvider.get())));
    this.p2pRequestHashesFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.p2pRequestHashesFeatureFlag(featureFlagManagerProvider.get())));
    this.p2pContactSelectionBottomSheetFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.p2pContactSelectionBottomSheetFeatureFlag(featureFlagManagerProvider.get())));
    this.fakeVPSFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.fakeVPSFeatureFlag(featureFlagManagerProvider.get())));
    this.currentAppFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.currentAppFeatureFlag(featureFlagManagerProvider.get())));
    this.inputPanelFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogFeatureFlagModule.INSTANCE.inputPanelFeatureFlag(featureFlagManagerProvider.get())));
    this.dialogConfigurationProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(Preconditions.checkNotNullFromComponent(dependencies.getDialogConfiguration())));
    this.antiFraudProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(Preconditions.checkNotNullFromComponent(dependencies.getAntiFraud())));
    this.feedbackEmailSourceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(Preconditions.checkNotNullFromComponent(dependencies.getEmail())));
    this.dialogAppearanceModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogDomainModule.INSTANCE.dialogAppearanceModel()));
    this.compoundPayloadDecoratorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogDomainModule.INSTANCE.compoundPayloadDecorator(dependencies.getHostAdditionalParamsProvider(), dependencies.getHostFeatureFlag())));
    this.deviceConfigProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogDeviceModule.INSTANCE.deviceConfig(dialogConfigurationProvider.get(), forceTvLayoutFeatureFlagProvider.get())));
    this.openAssistantConfigurationProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogConfigModule.INSTANCE.openAssistantConfiguration(dialogConfigurationProvider.get())));
    this.toolbarLaunchAppConfigurationProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogConfigModule.INSTANCE.toolbarLaunchAppConfiguration(dialogConfigurationProvider.get())));
    this.sberCastProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(Preconditions.checkNotNullFromComponent(dependencies.getSberCast())));
    this.screenInfoProviderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogDeviceModule.INSTANCE.screenInfoProvider(Preconditions.checkNotNullFromComponent(corePlatformApiParam.getContext()))));
    this.launchParamsDispatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(launchParamsModelProvider.get()));
    this.launchParamsRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(launchParamsModelProvider.get()));
    this.launchParamsWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(launchParamsModelProvider.get()));
    this.navigation2AvailabilityProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(DialogConfigModule.INSTANCE.navigation2Availability(Preconditions.checkNotNullFromComponent(dependencies.getHostNavigation2Availability()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AntiFraud getAntiFraud() {
    return antiFraudProvider.get();
  }

  @Override
  public DialogConfiguration getDialogConfiguration() {
    return dialogConfigurationProvider.get();
  }

  @Override
  public FeedbackEmailSource getFeedbackEmailSource() {
    return feedbackEmailSourceProvider.get();
  }

  @Override
  public DialogAppearanceModel getDialogAppearanceModel() {
    return dialogAppearanceModelProvider.get();
  }

  @Override
  public CompoundPayloadDecorator getCompoundPayloadDecorator() {
    return compoundPayloadDecoratorProvider.get();
  }

  @Override
  public DeviceConfig getDeviceConfig() {
    return deviceConfigProvider.get();
  }

  @Override
  public OpenAssistantConfiguration getOpenAssistantConfiguration() {
    return openAssistantConfigurationProvider.get();
  }

  @Override
  public RunAppDeeplinkFeatureFlag getRunAppDeeplinkFeatureFlag() {
    return runAppDeeplinkFeatureFlagProvider.get();
  }

  @Override
  public UssdDeeplinkFeatureFlag getUssdDeeplinkFeatureFlag() {
    return ussdDeeplinkFeatureFlagProvider.get();
  }

  @Override
  public ToolbarLaunchAppConfiguration getToolbarLaunchAppConfiguration() {
    return toolbarLaunchAppConfigurationProvider.get();
  }

  @Override
  public AssistantSberCastFeatureFlag getAssistantSberCastFeatureFlag() {
    return assistantSberCastFeatureFlagProvider.get();
  }

  @Override
  public MessageRoutingFeatureFlag getMessageRoutingFeatureFlag() {
    return messageRoutingFeatureFlagProvider.get();
  }

  @Override
  public CommandTimeoutFeatureFlag getCommandTimeoutFeatureFlag() {
    return commandTimeoutFeatureFlagProvider.get();
  }

  @Override
  public MessageDebugFeatureFlag getMessageDebugFeatureFlag() {
    return messageDebugFeatureFlagProvider.get();
  }

  @Override
  public StarOsPanelFeatureFlag getStarOsPanelFeatureFlag() {
    return starOsPanelFeatureFlagProvider.get();
  }

  @Override
  public ShareFeatureFlag getShareFeatureFlag() {
    return shareFeatureFlagProvider.get();
  }

  @Override
  public CopyTextToBufferFeatureFlag getCopyTextToBufferFeatureFlag() {
    return copyTextToBufferFeatureFlagProvider.get();
  }

  @Override
  public StarKeyboardButtonFeatureFlag getStarKeyboardButtonFeatureFlag() {
    return starKeyboardButtonFeatureFlagProvider.get();
  }

  @Override
  public OpenKeyboardOnLaunchFeatureFlag getOpenKeyboardOnLaunchFeatureFlag() {
    return openKeyboardOnLaunchFeatureFlagProvider.get();
  }

  @Override
  public ShowToolbarLaunchButtonFeatureFlag getShowToolbarLaunchButtonFeatureFlag() {
    return showToolbarLaunchButtonFeatureFlagProvider.get();
  }

  @Override
  public SberCast getSberCast() {
    return sberCastProvider.get();
  }

  @Override
  public AssistantChatHistoryPaginationFeatureFlag getAssistantChatHistoryPaginationFeatureFlag() {
    return assistantChatHistoryPaginationFeatureFlagProvider.get();
  }

  @Override
  public OpenAssistantFeatureFlag getOpenAssistantFeatureFlag() {
    return openAssistantFeatureFlagProvider.get();
  }

  @Override
  public ScreenInfoProvider getScreenInfoProvider() {
    return screenInfoProviderProvider.get();
  }

  @Override
  public ForceTvLayoutFeatureFlag getForceTvLayoutFeatureFlag() {
    return forceTvLayoutFeatureFlagProvider.get();
  }

  @Override
  public ChangeLayoutKeyboardFlag getChangeLayoutKeyboardFlag() {
    return changeLayoutKeyboardFlagProvider.get();
  }

  @Override
  public AutoEchoFeatureFlag getAutoEchoFeatureFlag() {
    return autoEchoFeatureFlagProvider.get();
  }

  @Override
  public LaunchParamsDispatcher getLaunchParamsDispatcher() {
    return launchParamsDispatcherProvider.get();
  }

  @Override
  public LaunchParamsRepository getLaunchParamsRepository() {
    return launchParamsRepositoryProvider.get();
  }

  @Override
  public LaunchParamsWatcher getLaunchParamsWatcher() {
    return launchParamsWatcherProvider.get();
  }

  @Override
  public Navigation2Availability getNavigation2Availability() {
    return navigation2AvailabilityProvider.get();
  }

  @Override
  public UsageHintFeatureFlag getUsageHintFeatureFlag() {
    return usageHintFeatureFlagProvider.get();
  }

  @Override
  public CancelRetiredAudioStreamFlag getCancelRetiredAudioStreamFlag() {
    return cancelRetiredAudioStreamFlagProvider.get();
  }

  @Override
  public P2PRequestHashesFeatureFlag getP2pRequestHashesFeatureFlag() {
    return p2pRequestHashesFeatureFlagProvider.get();
  }

  @Override
  public P2PContactSelectionBottomSheetFeatureFlag getP2pContactSelectionBottomSheetFeatureFlag() {
    return p2pContactSelectionBottomSheetFeatureFlagProvider.get();
  }

  @Override
  public FakeVPSFeatureFlag getFakeVPSFeatureFlag() {
    return fakeVPSFeatureFlagProvider.get();
  }

  @Override
  public CurrentAppFeatureFlag getCurrentAppFeatureFlag() {
    return currentAppFeatureFlagProvider.get();
  }

  @Override
  public InputPanelFeatureFlag getInputPanelFeatureFlag() {
    return inputPanelFeatureFlagProvider.get();
  }

  public static final class Builder {
    private DialogConfigDependencies dialogConfigDependencies;

    private ThreadingRxApi threadingRxApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private AssistantAnalyticsApi assistantAnalyticsApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private CoreGraphicsApi coreGraphicsApi;

    private Builder() {
    }

    public Builder dialogConfigDependencies(DialogConfigDependencies dialogConfigDependencies) {
      this.dialogConfigDependencies = Preconditions.checkNotNull(dialogConfigDependencies);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder assistantAnalyticsApi(AssistantAnalyticsApi assistantAnalyticsApi) {
      this.assistantAnalyticsApi = Preconditions.checkNotNull(assistantAnalyticsApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public Builder coreGraphicsApi(CoreGraphicsApi coreGraphicsApi) {
      this.coreGraphicsApi = Preconditions.checkNotNull(coreGraphicsApi);
      return this;
    }

    public DialogConfigComponent build() {
      Preconditions.checkBuilderRequirement(dialogConfigDependencies, DialogConfigDependencies.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(assistantAnalyticsApi, AssistantAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(coreGraphicsApi, CoreGraphicsApi.class);
      return new DaggerDialogConfigComponent(dialogConfigDependencies, coreConfigApi, corePlatformApi);
    }
  }
}
