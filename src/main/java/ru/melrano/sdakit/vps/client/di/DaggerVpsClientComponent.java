package ru.melrano.sdakit.vps.client.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.di.AudioApi;
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.network.di.CoreNetworkApi;
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher;
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory;
import ru.melrano.sdakit.vps.client.domain.streaming.AudioStreamingSessionFactory;
import ru.melrano.sdakit.vps.client.domain.token.BackInfoWatcher;
import ru.melrano.sdakit.vps.client.domain.watcher.VpsClientUserRequestWatcher;
import ru.melrano.sdakit.vps.client.domain.watcher.VpsClientWatcher;
import ru.melrano.sdakit.vps.config.di.VpsConfigApi;

/**
 * The VPS client's component, in the form Dagger writes: each binding is made once per component,
 * on first use, from the host's VPS config and the core's network and logging.
 */
public final class DaggerVpsClientComponent implements VpsClientComponent {
  private final Provider<VpsClientFactory> vpsClientFactoryProvider;

  private final Provider<VpsClientWatcher> vpsClientWatcherProvider;

  private final Provider<VpsClientUserRequestWatcher> vpsClientUserRequestWatcherProvider;

  private final Provider<BackInfoWatcher> backInfoWatcherProvider;

  private final Provider<AudioStreamingSessionFactory> audioStreamingSessionFactoryProvider;

  private final Provider<VPSTokenWatcher> vpsTokenWatcherProvider;

  private DaggerVpsClientComponent(final CoreLoggingApi coreLoggingApi,
      final CoreNetworkApi coreNetworkApi, final VpsConfigApi vpsConfigApi) {
    this.vpsClientFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VpsClientModule.INSTANCE.vpsClientFactory(
            Preconditions.checkNotNullFromComponent(vpsConfigApi.getVpsClientConfig()),
            Preconditions.checkNotNullFromComponent(coreNetworkApi.getSecureHttpProvider()),
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()))));
    this.vpsClientWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VpsClientModule.INSTANCE.vpsClientWatcher()));
    this.vpsClientUserRequestWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VpsClientModule.INSTANCE.vpsClientUserRequestWatcher()));
    this.backInfoWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VpsClientModule.INSTANCE.backInfoWatcher()));
    this.audioStreamingSessionFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VpsClientModule.INSTANCE.audioStreamingSessionFactory()));
    this.vpsTokenWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        VpsClientModule.INSTANCE.vpsTokenWatcher(
            Preconditions.checkNotNullFromComponent(vpsConfigApi.getVpsTokenMode()),
            Preconditions.checkNotNullFromComponent(vpsConfigApi.getVpsTokenInvalidator()),
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public VpsClientFactory getVpsClientFactory() {
    return vpsClientFactoryProvider.get();
  }

  @Override
  public VpsClientWatcher getVpsClientWatcher() {
    return vpsClientWatcherProvider.get();
  }

  @Override
  public VpsClientUserRequestWatcher getVpsClientUserRequestWatcher() {
    return vpsClientUserRequestWatcherProvider.get();
  }

  @Override
  public BackInfoWatcher getBackInfoWatcher() {
    return backInfoWatcherProvider.get();
  }

  @Override
  public AudioStreamingSessionFactory getAudioStreamingSessionFactory() {
    return audioStreamingSessionFactoryProvider.get();
  }

  @Override
  public VPSTokenWatcher getVpsTokenWatcher() {
    return vpsTokenWatcherProvider.get();
  }

  public static final class Builder {
    private AudioApi audioApi;

    private AudioDumpingApi audioDumpingApi;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CoreNetworkApi coreNetworkApi;

    private CorePerformanceApi corePerformanceApi;

    private CorePlatformApi corePlatformApi;

    private DialogConfigApi dialogConfigApi;

    private FakeMessagesApi fakeMessagesApi;

    private MessagesApi messagesApi;

    private MessagesProcessingApi messagesProcessingApi;

    private ThreadingRxApi threadingRxApi;

    private VpsConfigApi vpsConfigApi;

    private Builder() {
    }

    public Builder audioApi(AudioApi audioApi) {
      this.audioApi = Preconditions.checkNotNull(audioApi);
      return this;
    }

    public Builder audioDumpingApi(AudioDumpingApi audioDumpingApi) {
      this.audioDumpingApi = Preconditions.checkNotNull(audioDumpingApi);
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

    public Builder coreNetworkApi(CoreNetworkApi coreNetworkApi) {
      this.coreNetworkApi = Preconditions.checkNotNull(coreNetworkApi);
      return this;
    }

    public Builder corePerformanceApi(CorePerformanceApi corePerformanceApi) {
      this.corePerformanceApi = Preconditions.checkNotNull(corePerformanceApi);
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

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder vpsConfigApi(VpsConfigApi vpsConfigApi) {
      this.vpsConfigApi = Preconditions.checkNotNull(vpsConfigApi);
      return this;
    }

    public VpsClientComponent build() {
      Preconditions.checkBuilderRequirement(audioApi, AudioApi.class);
      Preconditions.checkBuilderRequirement(audioDumpingApi, AudioDumpingApi.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(coreNetworkApi, CoreNetworkApi.class);
      Preconditions.checkBuilderRequirement(corePerformanceApi, CorePerformanceApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(fakeMessagesApi, FakeMessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(vpsConfigApi, VpsConfigApi.class);
      return new DaggerVpsClientComponent(coreLoggingApi, coreNetworkApi, vpsConfigApi);
    }
  }
}
