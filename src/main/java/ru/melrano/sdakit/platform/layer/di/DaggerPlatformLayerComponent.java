package ru.melrano.sdakit.platform.layer.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.di.AudioApi;
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingApi;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.contacts.di.ContactsApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.earcons.di.EarconsApi;
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi;
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApi;
import ru.melrano.sdakit.platform.layer.domain.AvatarService;
import ru.melrano.sdakit.platform.layer.domain.BackgroundAppsModel;
import ru.melrano.sdakit.platform.layer.domain.CanceledMessageIdHolder;
import ru.melrano.sdakit.platform.layer.domain.CanceledMessageIdHolderImpl;
import ru.melrano.sdakit.platform.layer.domain.KeepScreenModeObserver;
import ru.melrano.sdakit.platform.layer.domain.PlatformInfoService;
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer;
import ru.melrano.sdakit.platform.layer.domain.PlatformLayerImpl;
import ru.melrano.sdakit.platform.layer.domain.PlatformNetworkService;
import ru.melrano.sdakit.platform.layer.domain.PlatformSensorsService;
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBus;
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBusImpl;
import ru.melrano.sdakit.session.di.SessionApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.spotter.di.SpotterApi;
import ru.melrano.sdakit.vps.client.di.VpsClientApi;
import ru.melrano.sdakit.vps.config.di.VpsConfigApi;

/**
 * The platform layer's component, in the form Dagger writes: each binding is made once per component,
 * on first use, from the VPS client, the audio and the message model.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPlatformLayerComponent implements PlatformLayerComponent {
  private Provider<AutoListeningEventBusImpl> autoListeningEventBusImplProvider;

  private Provider<CanceledMessageIdHolderImpl> canceledMessageIdHolderImplProvider;

  private Provider<PlatformLayerImpl> platformLayerImplProvider;

  private Provider<PlatformLayer> platformLayerProvider;

  private Provider<AutoListeningEventBus> autoListeningEventBusProvider;

  private Provider<CanceledMessageIdHolder> canceledMessageIdHolderProvider;

  private Provider<PlatformInfoService> platformInfoServiceProvider;

  private Provider<AvatarService> avatarServiceProvider;

  private Provider<PlatformSensorsService> platformSensorsServiceProvider;

  private Provider<PlatformNetworkService> platformNetworkServiceProvider;

  private Provider<BackgroundAppsModel> backgroundAppsModelProvider;

  private Provider<KeepScreenModeObserver> keepScreenModeObserverProvider;

  private DaggerPlatformLayerComponent(AudioApi audioApiParam,
      CharactersApi charactersApiParam,
      CoreConfigApi coreConfigApiParam,
      CoreLoggingApi coreLoggingApiParam,
      CorePlatformApi corePlatformApiParam,
      FakeMessagesApi fakeMessagesApiParam,
      MessagesApi messagesApiParam,
      MessagesProcessingApi messagesProcessingApiParam,
      SessionApi sessionApiParam,
      VpsClientApi vpsClientApiParam,
      VpsConfigApi vpsConfigApiParam) {
    this.autoListeningEventBusImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerModule.INSTANCE.autoListeningEventBus()));
    this.canceledMessageIdHolderImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerModule.INSTANCE.canceledMessageIdHolder()));
    this.platformLayerImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerModule.INSTANCE.platformLayer(
            Preconditions.checkNotNullFromComponent(vpsClientApiParam.getVpsClientFactory()),
            Preconditions.checkNotNullFromComponent(vpsClientApiParam.getVpsTokenWatcher()),
            Preconditions.checkNotNullFromComponent(audioApiParam.getAudioRecorderFactory()),
            Preconditions.checkNotNullFromComponent(audioApiParam.getAudioPlayerModel()),
            Preconditions.checkNotNullFromComponent(corePlatformApiParam.getPermissionsFactory()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getMessageFactory()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getSuggestMessageFactory()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getAppInfoToMessageIdMappingModel()),
            autoListeningEventBusImplProvider.get(),
            canceledMessageIdHolderImplProvider.get(),
            Preconditions.checkNotNullFromComponent(sessionApiParam.getUserActivityWatcher()),
            Preconditions.checkNotNullFromComponent(fakeMessagesApiParam.getFakeSystemMessageHandler()),
            Preconditions.checkNotNullFromComponent(messagesProcessingApiParam.getSystemMessageExecutor()),
            Preconditions.checkNotNullFromComponent(charactersApiParam.getCharacterMessageProcessor()),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()))));
    this.platformLayerProvider = () -> platformLayerImplProvider.get();
    this.autoListeningEventBusProvider = () -> autoListeningEventBusImplProvider.get();
    this.canceledMessageIdHolderProvider = () -> canceledMessageIdHolderImplProvider.get();
    this.platformInfoServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerServicesModule.INSTANCE.platformInfoService(Preconditions.checkNotNullFromComponent(vpsConfigApiParam.getVpsClientConfig()),
            Preconditions.checkNotNullFromComponent(coreConfigApiParam.getUuidProvider()))));
    this.avatarServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerServicesModule.INSTANCE.avatarService()));
    this.platformSensorsServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerServicesModule.INSTANCE.platformSensorsService()));
    this.platformNetworkServiceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerServicesModule.INSTANCE.platformNetworkService()));
    this.backgroundAppsModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerServicesModule.INSTANCE.backgroundAppsModel()));
    this.keepScreenModeObserverProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PlatformLayerServicesModule.INSTANCE.keepScreenModeObserver()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AutoListeningEventBus getAutoListeningEventBus() {
    return autoListeningEventBusProvider.get();
  }

  @Override
  public PlatformSensorsService getPlatformSensorsService() {
    return platformSensorsServiceProvider.get();
  }

  @Override
  public PlatformNetworkService getPlatformNetworkService() {
    return platformNetworkServiceProvider.get();
  }

  @Override
  public PlatformInfoService getPlatformInfoService() {
    return platformInfoServiceProvider.get();
  }

  @Override
  public BackgroundAppsModel getBackgroundAppsModel() {
    return backgroundAppsModelProvider.get();
  }

  @Override
  public AvatarService getAvatarService() {
    return avatarServiceProvider.get();
  }

  @Override
  public PlatformLayer getPlatformLayer() {
    return platformLayerProvider.get();
  }

  @Override
  public CanceledMessageIdHolder getCanceledMessageIdHolder() {
    return canceledMessageIdHolderProvider.get();
  }

  @Override
  public KeepScreenModeObserver getKeepScreenModeObserver() {
    return keepScreenModeObserverProvider.get();
  }

  public static final class Builder {
    private PlatformLayerDependencies platformLayerDependencies;

    private AudioApi audioApi;

    private AudioDumpingApi audioDumpingApi;

    private CharactersApi charactersApi;

    private ContactsApi contactsApi;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private DialogConfigApi dialogConfigApi;

    private EarconsApi earconsApi;

    private FakeMessagesApi fakeMessagesApi;

    private MessagesApi messagesApi;

    private MessagesProcessingApi messagesProcessingApi;

    private MessagesAsrApi messagesAsrApi;

    private MusicRecognitionApi musicRecognitionApi;

    private SessionApi sessionApi;

    private SpotterApi spotterApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private VpsClientApi vpsClientApi;

    private VpsConfigApi vpsConfigApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private Builder() {
    }

    public Builder platformLayerDependencies(PlatformLayerDependencies platformLayerDependencies) {
      this.platformLayerDependencies = Preconditions.checkNotNull(platformLayerDependencies);
      return this;
    }

    public Builder audioApi(AudioApi audioApi) {
      this.audioApi = Preconditions.checkNotNull(audioApi);
      return this;
    }

    public Builder audioDumpingApi(AudioDumpingApi audioDumpingApi) {
      this.audioDumpingApi = Preconditions.checkNotNull(audioDumpingApi);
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

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public Builder earconsApi(EarconsApi earconsApi) {
      this.earconsApi = Preconditions.checkNotNull(earconsApi);
      return this;
    }

    public Builder fakeMessagesApi(FakeMessagesApi fakeMessagesApi) {
      this.fakeMessagesApi = Preconditions.checkNotNull(fakeMessagesApi);
      return this;
    }

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder messagesProcessingApi(MessagesProcessingApi messagesProcessingApi) {
      this.messagesProcessingApi = Preconditions.checkNotNull(messagesProcessingApi);
      return this;
    }

    public Builder messagesAsrApi(MessagesAsrApi messagesAsrApi) {
      this.messagesAsrApi = Preconditions.checkNotNull(messagesAsrApi);
      return this;
    }

    public Builder musicRecognitionApi(MusicRecognitionApi musicRecognitionApi) {
      this.musicRecognitionApi = Preconditions.checkNotNull(musicRecognitionApi);
      return this;
    }

    public Builder sessionApi(SessionApi sessionApi) {
      this.sessionApi = Preconditions.checkNotNull(sessionApi);
      return this;
    }

    public Builder spotterApi(SpotterApi spotterApi) {
      this.spotterApi = Preconditions.checkNotNull(spotterApi);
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

    public Builder vpsClientApi(VpsClientApi vpsClientApi) {
      this.vpsClientApi = Preconditions.checkNotNull(vpsClientApi);
      return this;
    }

    public Builder vpsConfigApi(VpsConfigApi vpsConfigApi) {
      this.vpsConfigApi = Preconditions.checkNotNull(vpsConfigApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public PlatformLayerComponent build() {
      Preconditions.checkBuilderRequirement(platformLayerDependencies, PlatformLayerDependencies.class);
      Preconditions.checkBuilderRequirement(audioApi, AudioApi.class);
      Preconditions.checkBuilderRequirement(audioDumpingApi, AudioDumpingApi.class);
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(contactsApi, ContactsApi.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(earconsApi, EarconsApi.class);
      Preconditions.checkBuilderRequirement(fakeMessagesApi, FakeMessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(messagesAsrApi, MessagesAsrApi.class);
      Preconditions.checkBuilderRequirement(musicRecognitionApi, MusicRecognitionApi.class);
      Preconditions.checkBuilderRequirement(sessionApi, SessionApi.class);
      Preconditions.checkBuilderRequirement(spotterApi, SpotterApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(vpsClientApi, VpsClientApi.class);
      Preconditions.checkBuilderRequirement(vpsConfigApi, VpsConfigApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      return new DaggerPlatformLayerComponent(audioApi, charactersApi, coreConfigApi, coreLoggingApi, corePlatformApi, fakeMessagesApi, messagesApi, messagesProcessingApi, sessionApi, vpsClientApi, vpsConfigApi);
    }
  }
}
