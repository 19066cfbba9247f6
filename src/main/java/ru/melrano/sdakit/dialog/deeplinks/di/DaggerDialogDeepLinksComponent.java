package ru.melrano.sdakit.dialog.deeplinks.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.navigation.di.NavigationApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.deeplinks.domain.RootDeepLinkRouter;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi;
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.musicsmartapp.di.MusicSmartAppApi;
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi;
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;

/**
 * The dialog deep-links component, in the form Dagger writes.
 */
public final class DaggerDialogDeepLinksComponent implements DialogDeepLinksComponent {
  private final Provider<RootDeepLinkRouter> rootDeepLinkRouterProvider;

  private DaggerDialogDeepLinksComponent(final CoreLoggingApi coreLoggingApi,
      final DialogDeepLinksDependencies dialogDeepLinksDependencies) {
    this.rootDeepLinkRouterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogDeepLinksModule.INSTANCE.rootDeepLinkRouter(dialogDeepLinksDependencies,
            Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public RootDeepLinkRouter getRootDeepLinkRouter() {
    return rootDeepLinkRouterProvider.get();
  }

  public static final class Builder {
    private AssistantAnalyticsApi assistantAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private DialogConfigApi dialogConfigApi;

    private DialogDeepLinksDependencies dialogDeepLinksDependencies;

    private DialogGlueApi dialogGlueApi;

    private DialogUiApi dialogUiApi;

    private MessagesApi messagesApi;

    private MusicSmartAppApi musicSmartAppApi;

    private NavigationApi navigationApi;

    private PaylibSmartappApi paylibSmartappApi;

    private PlatformLayerApi platformLayerApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder assistantAnalyticsApi(AssistantAnalyticsApi assistantAnalyticsApi) {
      this.assistantAnalyticsApi = Preconditions.checkNotNull(assistantAnalyticsApi);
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

    public Builder dialogDeepLinksDependencies(DialogDeepLinksDependencies dialogDeepLinksDependencies) {
      this.dialogDeepLinksDependencies = Preconditions.checkNotNull(dialogDeepLinksDependencies);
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

    public Builder musicSmartAppApi(MusicSmartAppApi musicSmartAppApi) {
      this.musicSmartAppApi = Preconditions.checkNotNull(musicSmartAppApi);
      return this;
    }

    public Builder navigationApi(NavigationApi navigationApi) {
      this.navigationApi = Preconditions.checkNotNull(navigationApi);
      return this;
    }

    public Builder paylibSmartappApi(PaylibSmartappApi paylibSmartappApi) {
      this.paylibSmartappApi = Preconditions.checkNotNull(paylibSmartappApi);
      return this;
    }

    public Builder platformLayerApi(PlatformLayerApi platformLayerApi) {
      this.platformLayerApi = Preconditions.checkNotNull(platformLayerApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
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

    public DialogDeepLinksComponent build() {
      Preconditions.checkBuilderRequirement(assistantAnalyticsApi, AssistantAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(dialogDeepLinksDependencies, DialogDeepLinksDependencies.class);
      Preconditions.checkBuilderRequirement(dialogGlueApi, DialogGlueApi.class);
      Preconditions.checkBuilderRequirement(dialogUiApi, DialogUiApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(musicSmartAppApi, MusicSmartAppApi.class);
      Preconditions.checkBuilderRequirement(navigationApi, NavigationApi.class);
      Preconditions.checkBuilderRequirement(paylibSmartappApi, PaylibSmartappApi.class);
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerDialogDeepLinksComponent(coreLoggingApi, dialogDeepLinksDependencies);
    }
  }
}
