package ru.melrano.sdakit.smartapps.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.evlatix.services.assistant.host.api.di.AssistantHostHandlerApi;
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingApi;
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.navigation.di.NavigationApi;
import ru.melrano.sdakit.core.network.di.CoreNetworkApi;
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi;
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi;
import ru.melrano.sdakit.downloads.di.DownloadsApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;
import ru.melrano.sdakit.multiactivity.di.MultiActivityApi;
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi;
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.session.di.SessionApi;
import ru.melrano.sdakit.smartapps.NewSmartAppLauncherModel;
import ru.melrano.sdakit.smartapps.config.MusicSmartAppFeatureFlag;
import ru.melrano.sdakit.smartapps.domain.AppOpenParamsMapper;
import ru.melrano.sdakit.smartapps.domain.AssistantPlatformContextFactory;
import ru.melrano.sdakit.smartapps.domain.CloseSmartAppUseCase;
import ru.melrano.sdakit.smartapps.domain.ExpandingAssistantWatcher;
import ru.melrano.sdakit.smartapps.domain.LauncherPlatformContextFactory;
import ru.melrano.sdakit.smartapps.domain.OpenParamsRepository;
import ru.melrano.sdakit.smartapps.domain.SmartAppLauncherViewModelFactory;
import ru.melrano.sdakit.smartapps.domain.SmartAppMessageRouter;
import ru.melrano.sdakit.smartapps.domain.SmartAppResourcesDownloader;
import ru.melrano.sdakit.smartapps.domain.SmartAppStartObserver;
import ru.melrano.sdakit.smartapps.domain.SmartAppsInsetsObserver;
import ru.melrano.sdakit.smartapps.domain.fastload.SmartAppsFastLoadWatcher;
import ru.melrano.sdakit.smartapps.domain.interactors.DialogVisibilityBus;
import ru.melrano.sdakit.smartapps.domain.interactors.EmbeddedAppViewControllerProvider;
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppActivityBridgeFactory;
import ru.melrano.sdakit.smartapps.domain.interactors.SmartAppViewControllerFactory;
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.BottomHolder;
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.SmartAppFragmentBridgeFactory;
import ru.melrano.sdakit.smartapps.domain.interactors.fragments.v2.NewSmartAppFragmentBridgeFactory;
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerDelayMapper;
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerParamsMapper;
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerScreenViewModelFactory;
import ru.melrano.sdakit.smartapps.domain.spinner.screenstate.ScreenStateMapper;
import ru.melrano.sdakit.smartapps.domain.tray.SmartAppsTraySource;
import ru.melrano.sdakit.smartapps.presentation.ConfigurationTypeProvider;
import ru.melrano.sdakit.state.di.AssistantStateApi;
import ru.melrano.sdakit.themes.di.ThemesApi;
import ru.melrano.sdakit.tray.di.TrayApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSmartAppsComponent implements SmartAppsComponent {
  private Provider<MusicSmartAppFeatureFlag> musicSmartAppFeatureFlagProvider;

  private Provider<SmartAppMessageRouter> smartAppMessageRouterProvider;

  private Provider<SmartAppStartObserver> smartAppStartObserverProvider;

  private Provider<AssistantPlatformContextFactory> assistantPlatformContextFactoryProvider;

  private Provider<CloseSmartAppUseCase> closeSmartAppUseCaseProvider;

  private Provider<ConfigurationTypeProvider> configurationTypeProviderProvider;

  private Provider<DialogVisibilityBus> dialogVisibilityBusProvider;

  private Provider<EmbeddedAppViewControllerProvider> embeddedAppViewControllerProviderProvider;

  private Provider<ExpandingAssistantWatcher> expandingAssistantWatcherProvider;

  private Provider<LauncherPlatformContextFactory> launcherPlatformContextFactoryProvider;

  private Provider<NewSmartAppLauncherModel> newSmartAppLauncherModelProvider;

  private Provider<OpenParamsRepository> openParamsRepositoryProvider;

  private Provider<BottomHolder> bottomHolderProvider;

  private Provider<SmartAppLauncherViewModelFactory> smartAppLauncherViewModelFactoryProvider;

  private Provider<SmartAppResourcesDownloader> smartAppResourcesDownloaderProvider;

  private Provider<SmartAppsFastLoadWatcher> smartAppsFastLoadWatcherProvider;

  private Provider<SmartAppsInsetsObserver> smartAppsInsetsObserverProvider;

  private Provider<SmartAppsTraySource> smartAppsTraySourceProvider;

  private Provider<AppOpenParamsMapper> appOpenParamsMapperProvider;

  private Provider<NewSmartAppFragmentBridgeFactory> newSmartAppFragmentBridgeFactoryProvider;

  private Provider<ScreenStateMapper> screenStateMapperProvider;

  private Provider<SmartAppActivityBridgeFactory> smartAppActivityBridgeFactoryProvider;

  private Provider<SmartAppFragmentBridgeFactory> smartAppFragmentBridgeFactoryProvider;

  private Provider<SmartAppViewControllerFactory> smartAppViewControllerFactoryProvider;

  private Provider<SpinnerDelayMapper> spinnerDelayMapperProvider;

  private Provider<SpinnerParamsMapper> spinnerParamsMapperProvider;

  private Provider<SpinnerScreenViewModelFactory> spinnerScreenViewModelFactoryProvider;

  private DaggerSmartAppsComponent(CoreConfigApi coreConfigApiParam, MessagesApi messagesApiParam, PlatformLayerApi platformLayerApiParam) {
    this.musicSmartAppFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsConfigModule.INSTANCE.musicSmartAppFeatureFlag(
            Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
    this.smartAppMessageRouterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppMessageRouter(
            Preconditions.checkNotNullFromComponent(platformLayerApiParam.getPlatformLayer()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getMessageFactory()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getHintsMessageFactory()))));
    this.smartAppStartObserverProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppStartObserver()));
    this.assistantPlatformContextFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.assistantPlatformContextFactory()));
    this.closeSmartAppUseCaseProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.closeSmartAppUseCase()));
    this.configurationTypeProviderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.configurationTypeProvider()));
    this.dialogVisibilityBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.dialogVisibilityBus()));
    this.embeddedAppViewControllerProviderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.embeddedAppViewControllerProvider()));
    this.expandingAssistantWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.expandingAssistantWatcher()));
    this.launcherPlatformContextFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.launcherPlatformContextFactory()));
    this.newSmartAppLauncherModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.newSmartAppLauncherModel()));
    this.openParamsRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.openParamsRepository()));
    this.bottomHolderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.bottomHolder()));
    this.smartAppLauncherViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppLauncherViewModelFactory()));
    this.smartAppResourcesDownloaderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppResourcesDownloader()));
    this.smartAppsFastLoadWatcherProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppsFastLoadWatcher()));
    this.smartAppsInsetsObserverProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppsInsetsObserver()));
    this.smartAppsTraySourceProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppsTraySource()));
    this.appOpenParamsMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.appOpenParamsMapper()));
    this.newSmartAppFragmentBridgeFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.newSmartAppFragmentBridgeFactory()));
    this.screenStateMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.screenStateMapper()));
    this.smartAppActivityBridgeFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppActivityBridgeFactory()));
    this.smartAppFragmentBridgeFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppFragmentBridgeFactory()));
    this.smartAppViewControllerFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.smartAppViewControllerFactory()));
    this.spinnerDelayMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.spinnerDelayMapper()));
    this.spinnerParamsMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.spinnerParamsMapper()));
    this.spinnerScreenViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SmartAppsPlatformModule.INSTANCE.spinnerScreenViewModelFactory()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MusicSmartAppFeatureFlag getMusicSmartAppFeatureFlag() {
    return musicSmartAppFeatureFlagProvider.get();
  }

  @Override
  public SmartAppMessageRouter getSmartAppMessageRouter() {
    return smartAppMessageRouterProvider.get();
  }

  @Override
  public SmartAppStartObserver getSmartAppsStartObserver() {
    return smartAppStartObserverProvider.get();
  }

  @Override
  public SmartAppStartObserver getSmartAppStartObserver() {
    return smartAppStartObserverProvider.get();
  }

  @Override
  public AssistantPlatformContextFactory getAssistantPlatformContextFactory() {
    return assistantPlatformContextFactoryProvider.get();
  }

  @Override
  public CloseSmartAppUseCase getCloseSmartAppUseCase() {
    return closeSmartAppUseCaseProvider.get();
  }

  @Override
  public ConfigurationTypeProvider getConfigurationTypeProvider() {
    return configurationTypeProviderProvider.get();
  }

  @Override
  public DialogVisibilityBus getDialogVisibilityBus() {
    return dialogVisibilityBusProvider.get();
  }

  @Override
  public EmbeddedAppViewControllerProvider getEmbeddedAppViewControllerProvider() {
    return embeddedAppViewControllerProviderProvider.get();
  }

  @Override
  public ExpandingAssistantWatcher getExpandingAssistantWatcher() {
    return expandingAssistantWatcherProvider.get();
  }

  @Override
  public LauncherPlatformContextFactory getLauncherPlatformContextFactory() {
    return launcherPlatformContextFactoryProvider.get();
  }

  @Override
  public NewSmartAppLauncherModel getNewSmartAppLauncherModel() {
    return newSmartAppLauncherModelProvider.get();
  }

  @Override
  public OpenParamsRepository getOpenParamsRepository() {
    return openParamsRepositoryProvider.get();
  }

  @Override
  public BottomHolder getSmartAppBottomControllerHolder() {
    return bottomHolderProvider.get();
  }

  @Override
  public SmartAppLauncherViewModelFactory getSmartAppLauncherViewModelFactory() {
    return smartAppLauncherViewModelFactoryProvider.get();
  }

  @Override
  public SmartAppResourcesDownloader getSmartAppResourcesDownloader() {
    return smartAppResourcesDownloaderProvider.get();
  }

  @Override
  public SmartAppsFastLoadWatcher getSmartAppsFastLoadWatcher() {
    return smartAppsFastLoadWatcherProvider.get();
  }

  @Override
  public SmartAppsInsetsObserver getSmartAppsInsetsObserver() {
    return smartAppsInsetsObserverProvider.get();
  }

  @Override
  public SmartAppsTraySource getSmartAppsTraySource() {
    return smartAppsTraySourceProvider.get();
  }

  @Override
  public AppOpenParamsMapper getAppOpenParamsMapper() {
    return appOpenParamsMapperProvider.get();
  }

  @Override
  public NewSmartAppFragmentBridgeFactory getNewSmartAppFragmentBridgeFactory() {
    return newSmartAppFragmentBridgeFactoryProvider.get();
  }

  @Override
  public ScreenStateMapper getScreenStateMapper() {
    return screenStateMapperProvider.get();
  }

  @Override
  public SmartAppActivityBridgeFactory getSmartAppActivityBridgeFactory() {
    return smartAppActivityBridgeFactoryProvider.get();
  }

  @Override
  public SmartAppFragmentBridgeFactory getSmartAppFragmentBridgeFactory() {
    return smartAppFragmentBridgeFactoryProvider.get();
  }

  @Override
  public SmartAppViewControllerFactory getSmartAppViewControllerFactory() {
    return smartAppViewControllerFactoryProvider.get();
  }

  @Override
  public SpinnerDelayMapper getSpinnerDelayMapper() {
    return spinnerDelayMapperProvider.get();
  }

  @Override
  public SpinnerParamsMapper getSpinnerParamsMapper() {
    return spinnerParamsMapperProvider.get();
  }

  @Override
  public SpinnerScreenViewModelFactory getSpinnerScreenViewModelFactory() {
    return spinnerScreenViewModelFactoryProvider.get();
  }

  public static final class Builder {
    private AssistantAnalyticsApi assistantAnalyticsApi;

    private AssistantHostHandlerApi assistantHostHandlerApi;

    private AssistantStateApi assistantStateApi;

    private CharactersApi charactersApi;

    private CharactersUiApi charactersUiApi;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreGraphicsApi coreGraphicsApi;

    private CoreLoggingApi coreLoggingApi;

    private CoreNetworkApi coreNetworkApi;

    private CorePerformanceApi corePerformanceApi;

    private CorePlatformApi corePlatformApi;

    private DialogConfigApi dialogConfigApi;

    private DialogGlueApi dialogGlueApi;

    private DialogUiApi dialogUiApi;

    private DownloadsApi downloadsApi;

    private MessagesApi messagesApi;

    private MessagesProcessingApi messagesProcessingApi;

    private MultiActivityApi multiActivityApi;

    private NavigationApi navigationApi;

    private PlatformLayerApi platformLayerApi;

    private PaylibSmartappApi paylibSmartappApi;

    private SmartAppsApiDependencies smartAppsApiDependencies;

    private SmartAppsCoreApi smartAppsCoreApi;

    private ThemesApi themesApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private TrayApi trayApi;

    private WebViewScalingApi webViewScalingApi;

    private SessionApi sessionApi;

    private Builder() {
    }

    public Builder assistantAnalyticsApi(AssistantAnalyticsApi assistantAnalyticsApi) {
      this.assistantAnalyticsApi = Preconditions.checkNotNull(assistantAnalyticsApi);
      return this;
    }

    public Builder assistantHostHandlerApi(AssistantHostHandlerApi assistantHostHandlerApi) {
      this.assistantHostHandlerApi = Preconditions.checkNotNull(assistantHostHandlerApi);
      return this;
    }

    public Builder assistantStateApi(AssistantStateApi assistantStateApi) {
      this.assistantStateApi = Preconditions.checkNotNull(assistantStateApi);
      return this;
    }

    public Builder charactersApi(CharactersApi charactersApi) {
      this.charactersApi = Preconditions.checkNotNull(charactersApi);
      return this;
    }

    public Builder charactersUiApi(CharactersUiApi charactersUiApi) {
      this.charactersUiApi = Preconditions.checkNotNull(charactersUiApi);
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

    public Builder coreGraphicsApi(CoreGraphicsApi coreGraphicsApi) {
      this.coreGraphicsApi = Preconditions.checkNotNull(coreGraphicsApi);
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

    public Builder dialogGlueApi(DialogGlueApi dialogGlueApi) {
      this.dialogGlueApi = Preconditions.checkNotNull(dialogGlueApi);
      return this;
    }

    public Builder dialogUiApi(DialogUiApi dialogUiApi) {
      this.dialogUiApi = Preconditions.checkNotNull(dialogUiApi);
      return this;
    }

    public Builder downloadsApi(DownloadsApi downloadsApi) {
      this.downloadsApi = Preconditions.checkNotNull(downloadsApi);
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

    public Builder multiActivityApi(MultiActivityApi multiActivityApi) {
      this.multiActivityApi = Preconditions.checkNotNull(multiActivityApi);
      return this;
    }

    public Builder navigationApi(NavigationApi navigationApi) {
      this.navigationApi = Preconditions.checkNotNull(navigationApi);
      return this;
    }

    public Builder platformLayerApi(PlatformLayerApi platformLayerApi) {
      this.platformLayerApi = Preconditions.checkNotNull(platformLayerApi);
      return this;
    }

    public Builder paylibSmartappApi(PaylibSmartappApi paylibSmartappApi) {
      this.paylibSmartappApi = Preconditions.checkNotNull(paylibSmartappApi);
      return this;
    }

    public Builder smartAppsApiDependencies(SmartAppsApiDependencies smartAppsApiDependencies) {
      this.smartAppsApiDependencies = Preconditions.checkNotNull(smartAppsApiDependencies);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public Builder themesApi(ThemesApi themesApi) {
      this.themesApi = Preconditions.checkNotNull(themesApi);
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

    public Builder webViewScalingApi(WebViewScalingApi webViewScalingApi) {
      this.webViewScalingApi = Preconditions.checkNotNull(webViewScalingApi);
      return this;
    }

    public Builder sessionApi(SessionApi sessionApi) {
      this.sessionApi = Preconditions.checkNotNull(sessionApi);
      return this;
    }

    public SmartAppsComponent build() {
      Preconditions.checkBuilderRequirement(assistantAnalyticsApi, AssistantAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(assistantHostHandlerApi, AssistantHostHandlerApi.class);
      Preconditions.checkBuilderRequirement(assistantStateApi, AssistantStateApi.class);
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(charactersUiApi, CharactersUiApi.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreGraphicsApi, CoreGraphicsApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(coreNetworkApi, CoreNetworkApi.class);
      Preconditions.checkBuilderRequirement(corePerformanceApi, CorePerformanceApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(dialogGlueApi, DialogGlueApi.class);
      Preconditions.checkBuilderRequirement(dialogUiApi, DialogUiApi.class);
      Preconditions.checkBuilderRequirement(downloadsApi, DownloadsApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(multiActivityApi, MultiActivityApi.class);
      Preconditions.checkBuilderRequirement(navigationApi, NavigationApi.class);
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      Preconditions.checkBuilderRequirement(paylibSmartappApi, PaylibSmartappApi.class);
      Preconditions.checkBuilderRequirement(smartAppsApiDependencies, SmartAppsApiDependencies.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(themesApi, ThemesApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(trayApi, TrayApi.class);
      Preconditions.checkBuilderRequirement(webViewScalingApi, WebViewScalingApi.class);
      Preconditions.checkBuilderRequirement(sessionApi, SessionApi.class);
      return new DaggerSmartAppsComponent(coreConfigApi, messagesApi, platformLayerApi);
    }
  }
}
