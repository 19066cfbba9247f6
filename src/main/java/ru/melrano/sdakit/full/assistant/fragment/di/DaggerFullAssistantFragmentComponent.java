package ru.melrano.sdakit.full.assistant.fragment.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.navigation.di.NavigationApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi;
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi;
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModel;
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModelImpl;
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentBridgeFactory;
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentBridgeFactoryImpl;
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentFactory;
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentNavigation;
import ru.melrano.sdakit.full.assistant.fragment.domain.HapticFeedbackModel;
import ru.melrano.sdakit.full.assistant.fragment.domain.RequestListeningBus;
import ru.melrano.sdakit.full.assistant.fragment.domain.ShowAssistantFragmentBackgroundBus;
import ru.melrano.sdakit.full.assistant.fragment.domain.StopPlayAndListenBus;
import ru.melrano.sdakit.full.assistant.fragment.domain.TinyShowingBus;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.spotter.di.SpotterApi;
import ru.melrano.sdakit.spotter.di.SpotterRecognitionApi;
import ru.melrano.sdakit.themes.di.ThemesApi;
import ru.melrano.sdakit.tiny.di.TinyApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerFullAssistantFragmentComponent implements FullAssistantFragmentComponent {
  private Provider<AssistantUiModeModelImpl> assistantUiModeModelImplProvider;

  private Provider<RequestListeningBus> requestListeningBusProvider;

  private Provider<StopPlayAndListenBus> stopPlayAndListenBusProvider;

  private Provider<TinyShowingBus> tinyShowingBusProvider;

  private Provider<ShowAssistantFragmentBackgroundBus> showAssistantFragmentBackgroundBusProvider;

  private Provider<HapticFeedbackModel> hapticFeedbackModelProvider;

  private Provider<FullAssistantFragmentNavigation> fullAssistantFragmentNavigationProvider;

  private Provider<FullAssistantFragmentBridgeFactoryImpl> fullAssistantFragmentBridgeFactoryImplProvider;

  private Provider<FullAssistantFragmentFactory> fullAssistantFragmentFactoryProvider;

  // Construction only wires providers: no API is called until a getter first asks for a value.
  private DaggerFullAssistantFragmentComponent(final CoreLoggingApi coreLoggingApiParam,
      final DialogUiApi dialogUiApiParam,
      final NavigationApi navigationApiParam,
      final SmartAppsCoreApi smartAppsCoreApiParam,
      final SpotterApi spotterApiParam,
      final SpotterRecognitionApi spotterRecognitionApiParam,
      final ThreadingCoroutineApi threadingCoroutineApiParam,
      final TinyApi tinyApiParam) {
    this.assistantUiModeModelImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DependenciesInternalModule.INSTANCE.assistantUiModeModelImpl()));
    this.requestListeningBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DependenciesInternalModule.INSTANCE.requestListeningBus()));
    this.stopPlayAndListenBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DependenciesInternalModule.INSTANCE.stopPlayAndListenBus()));
    this.tinyShowingBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DependenciesInternalModule.INSTANCE.tinyShowingBus()));
    this.showAssistantFragmentBackgroundBusProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DependenciesInternalModule.INSTANCE.showAssistantFragmentBackgroundBus()));
    // Not scoped: each bridge gets its own haptic model.
    this.hapticFeedbackModelProvider = () -> Preconditions.checkNotNullFromProvides(
        DependenciesInternalModule.INSTANCE.hapticFeedbackModel(
            requestListeningBusProvider.get(),
            Preconditions.checkNotNullFromComponent(threadingCoroutineApiParam.getCoroutineDispatchers())));
    this.fullAssistantFragmentNavigationProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        FullAssistantFragmentModule.INSTANCE.fullAssistantFragmentNavigation(
            Preconditions.checkNotNullFromComponent(spotterApiParam.getSpotterEnabledExternalTumbler()),
            requestListeningBusProvider.get(),
            stopPlayAndListenBusProvider.get(),
            tinyShowingBusProvider.get())));
    this.fullAssistantFragmentBridgeFactoryImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        FullAssistantFragmentModule.INSTANCE.fullAssistantFragmentBridgeFactoryImpl(
            assistantUiModeModelImplProvider.get(),
            Preconditions.checkNotNullFromComponent(tinyApiParam.getAssistantTinyPanelViewModelFactory()),
            Preconditions.checkNotNullFromComponent(navigationApiParam.getHostFragmentFactory()),
            requestListeningBusProvider.get(),
            showAssistantFragmentBackgroundBusProvider.get(),
            tinyShowingBusProvider.get(),
            Preconditions.checkNotNullFromComponent(navigationApiParam.getNavigation()),
            stopPlayAndListenBusProvider.get(),
            Preconditions.checkNotNullFromProvides(
                DependenciesInternalModule.INSTANCE.assistantUiVisibilityControllerFactory()),
            Preconditions.checkNotNullFromComponent(dialogUiApiParam.getScreenUiVisibilityControllerFactory()),
            Preconditions.checkNotNullFromComponent(smartAppsCoreApiParam.getSmartAppsFeatureFlag()),
            hapticFeedbackModelProvider,
            Preconditions.checkNotNullFromComponent(spotterApiParam.getSpotterEnabledExternalTumbler()),
            Preconditions.checkNotNullFromComponent(spotterApiParam.getSpotterFeatureFlag()),
            () -> Preconditions.checkNotNullFromComponent(spotterRecognitionApiParam.getSpotterRecognizer()),
            Preconditions.checkNotNullFromComponent(threadingCoroutineApiParam.getCoroutineDispatchers()),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()))));
    this.fullAssistantFragmentFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        FullAssistantFragmentModule.INSTANCE.fullAssistantFragmentFactory(
            fullAssistantFragmentBridgeFactoryImplProvider.get())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FullAssistantFragmentBridgeFactory getFullAssistantFragmentBridgeFactory() {
    return Preconditions.checkNotNullFromProvides(FullAssistantFragmentModule.INSTANCE
        .fullAssistantFragmentBridgeFactory(fullAssistantFragmentBridgeFactoryImplProvider.get()));
  }

  @Override
  public FullAssistantFragmentFactory getFullAssistantFragmentFactory() {
    return fullAssistantFragmentFactoryProvider.get();
  }

  @Override
  public FullAssistantFragmentNavigation getFullAssistantFragmentNavigation() {
    return fullAssistantFragmentNavigationProvider.get();
  }

  @Override
  public AssistantUiModeModel getAssistantUiModeModel() {
    return Preconditions.checkNotNullFromProvides(FullAssistantFragmentModule.INSTANCE
        .assistantUiModeModel(assistantUiModeModelImplProvider.get()));
  }

  public static final class Builder {
    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private DialogConfigApi dialogConfigApi;

    private DialogGlueApi dialogGlueApi;

    private DialogUiApi dialogUiApi;

    private MessagesApi messagesApi;

    private NavigationApi navigationApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private SpotterApi spotterApi;

    private SpotterRecognitionApi spotterRecognitionApi;

    private ThemesApi themesApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private TinyApi tinyApi;

    private Builder() {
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

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder navigationApi(NavigationApi navigationApi) {
      this.navigationApi = Preconditions.checkNotNull(navigationApi);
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

    public Builder spotterRecognitionApi(SpotterRecognitionApi spotterRecognitionApi) {
      this.spotterRecognitionApi = Preconditions.checkNotNull(spotterRecognitionApi);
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

    public Builder tinyApi(TinyApi tinyApi) {
      this.tinyApi = Preconditions.checkNotNull(tinyApi);
      return this;
    }

    public FullAssistantFragmentComponent build() {
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(dialogGlueApi, DialogGlueApi.class);
      Preconditions.checkBuilderRequirement(dialogUiApi, DialogUiApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(navigationApi, NavigationApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(spotterApi, SpotterApi.class);
      Preconditions.checkBuilderRequirement(spotterRecognitionApi, SpotterRecognitionApi.class);
      Preconditions.checkBuilderRequirement(themesApi, ThemesApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(tinyApi, TinyApi.class);
      return new DaggerFullAssistantFragmentComponent(coreLoggingApi, dialogUiApi, navigationApi,
          smartAppsCoreApi, spotterApi, spotterRecognitionApi, threadingCoroutineApi, tinyApi);
    }
  }
}
