package ru.melrano.sdakit.tiny.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.audio.di.AudioApi;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi;
import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.navigation.di.NavigationApi;
import ru.melrano.sdakit.dialog.di.DialogApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi;
import ru.melrano.sdakit.emotions.di.EmotionsApi;
import ru.melrano.sdakit.greetings.di.GreetingsApi;
import ru.melrano.sdakit.kpss.di.KpssApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.domain.TextFonts;
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi;
import ru.melrano.sdakit.session.di.SessionApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsApi;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.suggest.di.SuggestApi;
import ru.melrano.sdakit.tiny.AssistantTinyPanelViewModelFactory;
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag;
import ru.melrano.sdakit.tray.di.TrayApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerTinyComponent implements TinyComponent {
  private final MessagesApi messagesApi;

  private Provider<AssistantTinyPanelFeatureFlag> assistantTinyPanelFeatureFlagProvider;

  private Provider<AssistantTinyPanelViewModelFactory> assistantTinyPanelViewModelFactoryProvider;

  // Construction only wires providers: no API is called until a getter first asks for a value.
  private DaggerTinyComponent(final CoreConfigApi coreConfigApiParam, final MessagesApi messagesApiParam,
      final PlatformLayerApi platformLayerApiParam, final DialogApi dialogApiParam,
      final BottomPanelApi bottomPanelApiParam, final TrayApi trayApiParam, final KpssApi kpssApiParam) {
    this.messagesApi = messagesApiParam;
    this.assistantTinyPanelFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        TinyFeatureModule.INSTANCE.assistantTinyPanelFeatureFlag(
            Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
    this.assistantTinyPanelViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        TinyFeatureModule.INSTANCE.assistantTinyPanelViewModelFactory(
            Preconditions.checkNotNullFromComponent(platformLayerApiParam.getPlatformLayer()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getMessageFactory()),
            Preconditions.checkNotNullFromComponent(dialogApiParam.getSaveMessageInteractor()),
            assistantTinyPanelFeatureFlagProvider.get(),
            Preconditions.checkNotNullFromComponent(bottomPanelApiParam.getBottomPanelConfig()),
            Preconditions.checkNotNullFromComponent(trayApiParam.getTrayRepository()),
            Preconditions.checkNotNullFromComponent(trayApiParam.getTrayFeatureFlag()),
            Preconditions.checkNotNullFromComponent(dialogApiParam.getAssistantTinyModel()),
            Preconditions.checkNotNullFromComponent(kpssApiParam.getKpssAnimationProvider()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AssistantTinyPanelFeatureFlag getAssistantTinyPanelFeatureFlag() {
    return assistantTinyPanelFeatureFlagProvider.get();
  }

  @Override
  public AssistantTinyPanelViewModelFactory getAssistantTinyPanelViewModelFactory() {
    return assistantTinyPanelViewModelFactoryProvider.get();
  }

  @Override
  public TextFonts getTextFonts() {
    return Preconditions.checkNotNullFromComponent(messagesApi.getTextFonts());
  }

  public static final class Builder {
    private AudioApi audioApi;

    private BottomPanelApi bottomPanelApi;

    private CharactersApi charactersApi;

    private CharactersUiApi charactersUiApi;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private DialogApi dialogApi;

    private DialogGlueApi dialogGlueApi;

    private EmotionsApi emotionsApi;

    private GreetingsApi greetingsApi;

    private KpssApi kpssApi;

    private MessagesApi messagesApi;

    private NavigationApi navigationApi;

    private PlatformLayerApi platformLayerApi;

    private SessionApi sessionApi;

    private SmartAppsApi smartAppsApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private TrayApi trayApi;

    private SuggestApi suggestApi;

    private DialogConfigApi dialogConfigApi;

    private Builder() {
    }

    public Builder audioApi(AudioApi audioApi) {
      this.audioApi = Preconditions.checkNotNull(audioApi);
      return this;
    }

    public Builder bottomPanelApi(BottomPanelApi bottomPanelApi) {
      this.bottomPanelApi = Preconditions.checkNotNull(bottomPanelApi);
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

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder dialogApi(DialogApi dialogApi) {
      this.dialogApi = Preconditions.checkNotNull(dialogApi);
      return this;
    }

    public Builder dialogGlueApi(DialogGlueApi dialogGlueApi) {
      this.dialogGlueApi = Preconditions.checkNotNull(dialogGlueApi);
      return this;
    }

    public Builder emotionsApi(EmotionsApi emotionsApi) {
      this.emotionsApi = Preconditions.checkNotNull(emotionsApi);
      return this;
    }

    public Builder greetingsApi(GreetingsApi greetingsApi) {
      this.greetingsApi = Preconditions.checkNotNull(greetingsApi);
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

    public Builder navigationApi(NavigationApi navigationApi) {
      this.navigationApi = Preconditions.checkNotNull(navigationApi);
      return this;
    }

    public Builder platformLayerApi(PlatformLayerApi platformLayerApi) {
      this.platformLayerApi = Preconditions.checkNotNull(platformLayerApi);
      return this;
    }

    public Builder sessionApi(SessionApi sessionApi) {
      this.sessionApi = Preconditions.checkNotNull(sessionApi);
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

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder trayApi(TrayApi trayApi) {
      this.trayApi = Preconditions.checkNotNull(trayApi);
      return this;
    }

    public Builder suggestApi(SuggestApi suggestApi) {
      this.suggestApi = Preconditions.checkNotNull(suggestApi);
      return this;
    }

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public TinyComponent build() {
      Preconditions.checkBuilderRequirement(audioApi, AudioApi.class);
      Preconditions.checkBuilderRequirement(bottomPanelApi, BottomPanelApi.class);
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(charactersUiApi, CharactersUiApi.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(dialogApi, DialogApi.class);
      Preconditions.checkBuilderRequirement(dialogGlueApi, DialogGlueApi.class);
      Preconditions.checkBuilderRequirement(emotionsApi, EmotionsApi.class);
      Preconditions.checkBuilderRequirement(greetingsApi, GreetingsApi.class);
      Preconditions.checkBuilderRequirement(kpssApi, KpssApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(navigationApi, NavigationApi.class);
      Preconditions.checkBuilderRequirement(platformLayerApi, PlatformLayerApi.class);
      Preconditions.checkBuilderRequirement(sessionApi, SessionApi.class);
      Preconditions.checkBuilderRequirement(smartAppsApi, SmartAppsApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(trayApi, TrayApi.class);
      Preconditions.checkBuilderRequirement(suggestApi, SuggestApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      return new DaggerTinyComponent(coreConfigApi, messagesApi, platformLayerApi, dialogApi, bottomPanelApi, trayApi,
          kpssApi);
    }
  }
}
