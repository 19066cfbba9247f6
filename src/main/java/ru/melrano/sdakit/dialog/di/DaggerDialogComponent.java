package ru.melrano.sdakit.dialog.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.contacts.di.ContactsApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksApi;
import ru.melrano.sdakit.dialog.domain.AsrViewModelFactory;
import ru.melrano.sdakit.dialog.domain.DialogViewModelFactory;
import ru.melrano.sdakit.dialog.domain.interactors.AppLauncher;
import ru.melrano.sdakit.dialog.domain.interactors.CopyBubbleTextToClipboard;
import ru.melrano.sdakit.dialog.domain.interactors.CopyMessageToClipboard;
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractor;
import ru.melrano.sdakit.dialog.domain.interactors.SendMessageDebugInfoByEmail;
import ru.melrano.sdakit.dialog.domain.interactors.messages.ActionProcessor;
import ru.melrano.sdakit.dialog.domain.models.AssistantResourcesModel;
import ru.melrano.sdakit.dialog.domain.models.AssistantTinyModel;
import ru.melrano.sdakit.dialog.domain.models.ExternalAppVisibilityBus;
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModelFactory;
import ru.melrano.sdakit.dialog.domain.openassistant.FirstSessionOpenAssistantReporter;
import ru.melrano.sdakit.dialog.domain.openassistant.GetGreetingsReporter;
import ru.melrano.sdakit.dialog.domain.openassistant.OpenAssistantReporter;
import ru.melrano.sdakit.dialog.domain.storage.PersistentDataEraser;
import ru.melrano.sdakit.dialog.domain.tray.AssistantTraySource;
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi;
import ru.melrano.sdakit.dialog.presentation.AvatarViewModelFactory;
import ru.melrano.sdakit.dialog.presentation.HintsViewModelFactory;
import ru.melrano.sdakit.dialog.presentation.NotificationViewModelFactory;
import ru.melrano.sdakit.dialog.presentation.TrayViewModelFactory;
import ru.melrano.sdakit.dialog.presentation.p2p.P2PContactSelectionViewModelFactory;
import ru.melrano.sdakit.earcons.di.EarconsApi;
import ru.melrano.sdakit.kpss.di.KpssApi;
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.spotter.di.SpotterApi;
import ru.melrano.sdakit.state.di.AssistantStateApi;
import ru.melrano.sdakit.storage.di.StorageApi;
import ru.melrano.sdakit.tray.di.TrayApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDialogComponent implements DialogComponent {
  private Provider<ActionProcessor> actionProcessorProvider;

  private Provider<AssistantTraySource> assistantTraySourceProvider;

  private Provider<PersistentDataEraser> persistentDataEraserProvider;

  private Provider<DialogViewModelFactory> dialogViewModelFactoryProvider;

  private Provider<FirstSessionOpenAssistantReporter> firstSessionOpenAssistantReporterProvider;

  private Provider<GetGreetingsReporter> getGreetingsReporterProvider;

  private Provider<OpenAssistantReporter> openAssistantReporterProvider;

  private Provider<AssistantResourcesModel> assistantResourcesModelProvider;

  private Provider<AssistantTinyModel> assistantTinyModelProvider;

  private Provider<AsrViewModelFactory> asrViewModelFactoryProvider;

  private Provider<AvatarViewModelFactory> avatarViewModelFactoryProvider;

  private Provider<TrayViewModelFactory> trayViewModelFactoryProvider;

  private Provider<NotificationViewModelFactory> notificationViewModelFactoryProvider;

  private Provider<HintsViewModelFactory> hintsViewModelFactoryProvider;

  private Provider<P2PContactSelectionViewModelFactory> p2PContactSelectionViewModelFactoryProvider;

  private Provider<InputPanelViewModelFactory> inputPanelViewModelFactoryProvider;

  private Provider<SaveMessageInteractor> saveMessageInteractorProvider;

  private Provider<CopyMessageToClipboard> copyMessageToClipboardProvider;

  private Provider<CopyBubbleTextToClipboard> copyBubbleTextToClipboardProvider;

  private Provider<SendMessageDebugInfoByEmail> sendMessageDebugInfoByEmailProvider;

  private Provider<ExternalAppVisibilityBus> externalAppVisibilityBusProvider;

  private Provider<AppLauncher> appLauncherProvider;

  // Construction only wires providers: no API is called until a getter first asks for a value.
  private DaggerDialogComponent(final AssistantStateApi assistantStateApiParam,
      final MessagesApi messagesApiParam,
      final PlatformLayerApi platformLayerApiParam,
      final StorageApi storageApiParam,
      final ThreadingCoroutineApi threadingCoroutineApiParam) {
    this.actionProcessorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogInteractorModule.INSTANCE.actionProcessor()));
    this.assistantTraySourceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogBindingModule.INSTANCE.assistantTraySource()));
    this.persistentDataEraserProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogStorageModule.INSTANCE.persistentDataEraser(
            Preconditions.checkNotNullFromComponent(storageApiParam.getDatabaseEraser()))));
    this.dialogViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.dialogViewModelFactory()));
    this.firstSessionOpenAssistantReporterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogBindingModule.INSTANCE.firstSessionOpenAssistantReporter()));
    this.getGreetingsReporterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogBindingModule.INSTANCE.getGreetingsReporter()));
    this.openAssistantReporterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogBindingModule.INSTANCE.openAssistantReporter()));
    this.assistantResourcesModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogComponentModule.INSTANCE.assistantResourcesModel()));
    this.assistantTinyModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogComponentModule.INSTANCE.assistantTinyModel(
            Preconditions.checkNotNullFromComponent(platformLayerApiParam.getPlatformLayer()),
            Preconditions.checkNotNullFromComponent(assistantStateApiParam.getAssistantStateModel()),
            Preconditions.checkNotNullFromComponent(threadingCoroutineApiParam.getCoroutineDispatchers()))));
    this.asrViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.asrViewModelFactory()));
    this.avatarViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.avatarViewModelFactory()));
    this.trayViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.trayViewModelFactory()));
    this.notificationViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.notificationViewModelFactory()));
    this.hintsViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.hintsViewModelFactory()));
    this.p2PContactSelectionViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.p2PContactSelectionViewModelFactory()));
    this.inputPanelViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogPresentationModule.INSTANCE.inputPanelViewModelFactory(
            Preconditions.checkNotNullFromComponent(platformLayerApiParam.getPlatformLayer()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getMessageEventWatcher()))));
    this.saveMessageInteractorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogStorageModule.INSTANCE.saveMessageInteractor(
            Preconditions.checkNotNullFromComponent(storageApiParam.getMessageRepository()))));
    this.copyMessageToClipboardProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogInteractorModule.INSTANCE.copyMessageToClipboard()));
    this.copyBubbleTextToClipboardProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogInteractorModule.INSTANCE.copyBubbleTextToClipboard()));
    this.sendMessageDebugInfoByEmailProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogInteractorModule.INSTANCE.sendMessageDebugInfoByEmail()));
    this.externalAppVisibilityBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogComponentModule.INSTANCE.externalAppVisibilityBus()));
    this.appLauncherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogInteractorModule.INSTANCE.appLauncher()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActionProcessor getActionProcessor() {
    return actionProcessorProvider.get();
  }

  @Override
  public AssistantTraySource getAssistantTraySource() {
    return assistantTraySourceProvider.get();
  }

  @Override
  public PersistentDataEraser getPersistentDataEraser() {
    return persistentDataEraserProvider.get();
  }

  @Override
  public DialogViewModelFactory getDialogViewModelFactory() {
    return dialogViewModelFactoryProvider.get();
  }

  @Override
  public FirstSessionOpenAssistantReporter getFirstSessionOpenAssistantReporter() {
    return firstSessionOpenAssistantReporterProvider.get();
  }

  @Override
  public GetGreetingsReporter getGetGreetingsReporter() {
    return getGreetingsReporterProvider.get();
  }

  @Override
  public OpenAssistantReporter getOpenAssistantReporter() {
    return openAssistantReporterProvider.get();
  }

  @Override
  public AssistantResourcesModel getAssistantResourcesModel() {
    return assistantResourcesModelProvider.get();
  }

  @Override
  public AssistantTinyModel getAssistantTinyModel() {
    return assistantTinyModelProvider.get();
  }

  @Override
  public AsrViewModelFactory getAsrViewModelFactory() {
    return asrViewModelFactoryProvider.get();
  }

  @Override
  public AvatarViewModelFactory getAvatarViewModelFactory() {
    return avatarViewModelFactoryProvider.get();
  }

  @Override
  public TrayViewModelFactory getTrayViewModelFactory() {
    return trayViewModelFactoryProvider.get();
  }

  @Override
  public NotificationViewModelFactory getNotificationViewModelFactory() {
    return notificationViewModelFactoryProvider.get();
  }

  @Override
  public HintsViewModelFactory getHintsViewModelFactory() {
    return hintsViewModelFactoryProvider.get();
  }

  @Override
  public P2PContactSelectionViewModelFactory getP2PContactSelectionViewModelFactory() {
    return p2PContactSelectionViewModelFactoryProvider.get();
  }

  @Override
  public InputPanelViewModelFactory getInputPanelViewModelFactory() {
    return inputPanelViewModelFactoryProvider.get();
  }

  @Override
  public SaveMessageInteractor getSaveMessageInteractor() {
    return saveMessageInteractorProvider.get();
  }

  @Override
  public CopyMessageToClipboard getCopyMessageToClipboard() {
    return copyMessageToClipboardProvider.get();
  }

  @Override
  public CopyBubbleTextToClipboard getCopyBubbleTextToClipboard() {
    return copyBubbleTextToClipboardProvider.get();
  }

  @Override
  public SendMessageDebugInfoByEmail getSendMessageDebugInfoByEmail() {
    return sendMessageDebugInfoByEmailProvider.get();
  }

  @Override
  public ExternalAppVisibilityBus getExternalAppVisibilityBus() {
    return externalAppVisibilityBusProvider.get();
  }

  @Override
  public AppLauncher getAppLauncher() {
    return appLauncherProvider.get();
  }

  public static final class Builder {
    private AssistantStateApi assistantStateApi;

    private CharactersApi charactersApi;

    private ContactsApi contactsApi;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private CorePerformanceApi corePerformanceApi;

    private DialogConfigApi dialogConfigApi;

    private DialogDeepLinksApi dialogDeepLinksApi;

    private DialogGlueApi dialogGlueApi;

    private EarconsApi earconsApi;

    private KpssApi kpssApi;

    private MessagesApi messagesApi;

    private MessagesAsrApi messagesAsrApi;

    private MessagesProcessingApi messagesProcessingApi;

    private PlatformLayerApi platformLayerApi;

    private SmartAppsApi smartAppsApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private SpotterApi spotterApi;

    private StorageApi storageApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private TrayApi trayApi;

    private Builder() {
    }

    public Builder assistantStateApi(AssistantStateApi assistantStateApi) {
      this.assistantStateApi = Preconditions.checkNotNull(assistantStateApi);
      return this;
    }

    public Builder charactersApi(CharactersApi charactersApi) {
      this.charactersApi = Preconditions.checkNotNull(charactersApi);
      return this;
    }

    public Builder contactsApi(ContactsApi contactsApi) {
      this.contactsApi = Preconditions.checkNotNull(contactsApi);
      return this;
    }

    public Builder coreAnalyticsApi(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = Preconditions.checkNotNull(coreAnalyticsApi);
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

    public Builder corePerformanceApi(CorePerformanceApi corePerformanceApi) {
      this.corePerformanceApi = Preconditions.checkNotNull(corePerformanceApi);
      return this;
    }

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public Builder dialogDeepLinksApi(DialogDeepLinksApi dialogDeepLinksApi) {
      this.dialogDeepLinksApi = Preconditions.checkNotNull(dialogDeepLinksApi);
      return this;
    }

    public Builder dialogGlueApi(DialogGlueApi dialogGlueApi) {
      this.dialogGlueApi = Preconditions.checkNotNull(dialogGlueApi);
      return this;
    }

    public Builder earconsApi(EarconsApi earconsApi) {
      this.earconsApi = Preconditions.checkNotNull(earconsApi);
      return this;
    }

    public Builder kpssApi(KpssApi kpssApi) {
      this.kpssApi = Preconditions.checkNotNull(kpssApi);
      return this;
    }

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder messagesAsrApi(MessagesAsrApi messagesAsrApi) {
      this.messagesAsrApi = Preconditions.checkNotNull(messagesAsrApi);
      return this;
    }

    public Builder messagesProcessingApi(MessagesProcessingApi messagesProcessingApi) {
      this.messagesProcessingApi = Preconditions.checkNotNull(messagesProcessingApi);
      return this;
    }

    public Builder platformLayerApi(PlatformLayerApi platformLayerApi) {
      this.platformLayerApi = Preconditions.checkNotNull(platformLayerApi);
      return this;
    }

    public Builder smartAppsApi(SmartAppsApi smartAppsApi) {
      this.smartAppsApi = Preconditions.checkNotNull(smartAppsApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public Builder spotterApi(SpotterApi spotterApi) {
      this.spotterApi = Preconditions.checkNotNull(spotterApi);
      return this;
    }

    public Builder storageApi(StorageApi storageApi) {
      this.storageApi = Preconditions.checkNotNull(storageApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder trayApi(TrayApi trayApi) {
      this.trayApi = Preconditions.checkNotNull(trayApi);
      return this;
    }

    public DialogComponent build() {
      Preconditions.checkBuilderRequirement(assistantStateApi, AssistantStateApi.class);
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(contactsApi, ContactsApi.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(corePerformanceApi, CorePerformanceApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(dialogDeepLinksApi, DialogDeepLinksApi.class);
      Preconditions.checkBuilderRequirement(dialogGlueApi, DialogGlueApi.class);
      Preconditions.checkBuilderRequirement(earconsApi, EarconsApi.class);
      Preconditions.checkBuilderRequirement(kpssApi, KpssApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesAsrApi, MessagesAsrApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      Preconditions.checkBuilderRequirement(smartAppsApi, SmartAppsApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(spotterApi, SpotterApi.class);
      Preconditions.checkBuilderRequirement(storageApi, StorageApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(trayApi, TrayApi.class);
      return new DaggerDialogComponent(assistantStateApi, messagesApi, platformLayerApi, storageApi, threadingCoroutineApi);
    }
  }
}
