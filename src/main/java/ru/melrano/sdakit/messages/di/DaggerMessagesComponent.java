package ru.melrano.sdakit.messages.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.contacts.di.ContactsApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.core.viewmodels.api.core.ViewModelsProvider;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.external.di.ExternalCardRendererApi;
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi;
import ru.melrano.sdakit.messages.di.presentation.PresentationModule;
import ru.melrano.sdakit.messages.domain.AppInfoMessageIdMapper;
import ru.melrano.sdakit.messages.domain.MessageEventDispatcher;
import ru.melrano.sdakit.messages.domain.MessageEventWatcher;
import ru.melrano.sdakit.messages.domain.MessageEventsModelImpl;
import ru.melrano.sdakit.messages.domain.TextFonts;
import ru.melrano.sdakit.messages.domain.interactors.AppActivationFlagParser;
import ru.melrano.sdakit.messages.domain.interactors.AppInfoJsonParser;
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory;
import ru.melrano.sdakit.messages.domain.interactors.MessageKeyMapper;
import ru.melrano.sdakit.messages.domain.interactors.RawJsonAppDataParser;
import ru.melrano.sdakit.messages.domain.interactors.cards.RawCardFactory;
import ru.melrano.sdakit.messages.domain.interactors.commands.CommandResponseFactory;
import ru.melrano.sdakit.messages.domain.interactors.greeting.GreetingsMessageFactory;
import ru.melrano.sdakit.messages.domain.interactors.hint.HintsMessageFactory;
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory;
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModel;
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModelImpl;
import ru.melrano.sdakit.messages.domain.models.commands.CommandEventsModelPublisher;
import ru.melrano.sdakit.messages.domain.models.external.ExternalCardAdditionalDataProvider;
import ru.melrano.sdakit.messages.presentation.adapters.ContactsAdapterFactory;
import ru.melrano.sdakit.messages.presentation.adapters.MessagesAdapterFactory;
import ru.melrano.sdakit.messages.presentation.adapters.SuggestsAdapterFactory;
import ru.melrano.sdakit.messages.presentation.launcher.EventProcessorFragmentFactory;
import ru.melrano.sdakit.messages.presentation.viewholders.DialogMessageViewHolderFactory;
import ru.melrano.sdakit.messages.presentation.viewholders.MessageTextAccessor;
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi;
import ru.melrano.sdakit.themes.di.ThemesApi;

/**
 * The message model's component, in the form Dagger writes: each binding is made once per component,
 * on first use.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMessagesComponent implements MessagesComponent {
  private Provider<RawCardFactory> rawCardFactoryProvider;

  private Provider<MessageFactory> messageFactoryProvider;

  private Provider<MessageEventsModelImpl> messageEventsModelProvider;

  private Provider<MessageEventWatcher> messageEventWatcherProvider;

  private Provider<MessageEventDispatcher> messageEventDispatcherProvider;

  private Provider<CommandEventsModelImpl> commandEventsModelImplProvider;

  private Provider<CommandEventsModel> commandEventsModelProvider;

  private Provider<CommandEventsModelPublisher> commandEventsModelPublisherProvider;

  private Provider<AppActivationFlagParser> appActivationFlagParserProvider;

  private Provider<HintsMessageFactory> hintsMessageFactoryProvider;

  private Provider<SuggestMessageFactory> suggestMessageFactoryProvider;

  private Provider<GreetingsMessageFactory> greetingsMessageFactoryProvider;

  private Provider<CommandResponseFactory> commandResponseFactoryProvider;

  private Provider<MessageKeyMapper> messageKeyMapperProvider;

  private Provider<TextFonts> textFontsProvider;

  private Provider<ViewModelsProvider> viewModelsProviderProvider;

  private Provider<AppInfoMessageIdMapper> appInfoMessageIdMapperProvider;

  private Provider<AppInfoJsonParser> appInfoJsonParserProvider;

  private Provider<RawJsonAppDataParser> rawJsonAppDataParserProvider;

  private Provider<MessageTextAccessor> messageTextAccessorProvider;

  private Provider<MessagesAdapterFactory> messagesAdapterFactoryProvider;

  private Provider<SuggestsAdapterFactory> suggestsAdapterFactoryProvider;

  private Provider<ContactsAdapterFactory> contactsAdapterFactoryProvider;

  private Provider<DialogMessageViewHolderFactory> dialogMessageViewHolderFactoryProvider;

  private Provider<EventProcessorFragmentFactory> eventProcessorFragmentFactoryProvider;

  private Provider<ExternalCardAdditionalDataProvider> externalCardAdditionalDataProviderProvider;

  private DaggerMessagesComponent(MessagesDependencies messagesDependenciesParam,
      CoreLoggingApi coreLoggingApiParam,
      ExternalCardRendererApi externalCardRendererApiParam) {
    this.rawCardFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.rawCardFactory(Preconditions.checkNotNullFromComponent(externalCardRendererApiParam.getExternalCardRendererFactories()),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()))));
    this.messageFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.messageFactory(rawCardFactoryProvider.get())));
    this.messageEventsModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.messageEventsModel()));
    this.messageEventWatcherProvider = () -> messageEventsModelProvider.get();
    this.messageEventDispatcherProvider = () -> messageEventsModelProvider.get();
    this.commandEventsModelImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.commandEventsModel()));
    this.commandEventsModelProvider = () -> commandEventsModelImplProvider.get();
    this.commandEventsModelPublisherProvider = () -> commandEventsModelImplProvider.get();
    this.appActivationFlagParserProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.appActivationFlagParser()));
    this.hintsMessageFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.hintsMessageFactory()));
    this.suggestMessageFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.suggestMessageFactory()));
    this.greetingsMessageFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.greetingsMessageFactory()));
    this.commandResponseFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.commandResponseFactory()));
    this.messageKeyMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.messageKeyMapper()));
    this.textFontsProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.textFonts(messagesDependenciesParam)));
    this.viewModelsProviderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesCoreModule.INSTANCE.viewModelsProvider()));
    this.appInfoMessageIdMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesDataModule.INSTANCE.appInfoMessageIdMapper()));
    this.appInfoJsonParserProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesDataModule.INSTANCE.appInfoJsonParser()));
    this.rawJsonAppDataParserProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesDataModule.INSTANCE.rawJsonAppDataParser()));
    this.messageTextAccessorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.messageTextAccessor()));
    this.messagesAdapterFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.messagesAdapterFactory(messageTextAccessorProvider.get())));
    this.suggestsAdapterFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.suggestsAdapterFactory()));
    this.contactsAdapterFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.contactsAdapterFactory()));
    this.dialogMessageViewHolderFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.dialogMessageViewHolderFactory()));
    this.eventProcessorFragmentFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.eventProcessorFragmentFactory()));
    this.externalCardAdditionalDataProviderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        PresentationModule.INSTANCE.externalCardAdditionalDataProvider()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AppInfoMessageIdMapper getAppInfoToMessageIdMappingModel() {
    return appInfoMessageIdMapperProvider.get();
  }

  @Override
  public MessageFactory getMessageFactory() {
    return messageFactoryProvider.get();
  }

  @Override
  public MessageEventWatcher getMessageEventWatcher() {
    return messageEventWatcherProvider.get();
  }

  @Override
  public MessageEventDispatcher getMessageEventDispatcher() {
    return messageEventDispatcherProvider.get();
  }

  @Override
  public MessagesAdapterFactory getMessagesAdapterFactory() {
    return messagesAdapterFactoryProvider.get();
  }

  @Override
  public SuggestsAdapterFactory getSuggestsAdapterFactory() {
    return suggestsAdapterFactoryProvider.get();
  }

  @Override
  public EventProcessorFragmentFactory getEventProcessorFragmentFactory() {
    return eventProcessorFragmentFactoryProvider.get();
  }

  @Override
  public AppActivationFlagParser getAppActivationFlagParser() {
    return appActivationFlagParserProvider.get();
  }

  @Override
  public MessageTextAccessor getMessageTextAccessor() {
    return messageTextAccessorProvider.get();
  }

  @Override
  public ExternalCardAdditionalDataProvider getExternalCardAdditionalDataProvider() {
    return externalCardAdditionalDataProviderProvider.get();
  }

  @Override
  public TextFonts getTextFonts() {
    return textFontsProvider.get();
  }

  @Override
  public HintsMessageFactory getHintsMessageFactory() {
    return hintsMessageFactoryProvider.get();
  }

  @Override
  public SuggestMessageFactory getSuggestMessageFactory() {
    return suggestMessageFactoryProvider.get();
  }

  @Override
  public AppInfoJsonParser getAppInfoJsonParser() {
    return appInfoJsonParserProvider.get();
  }

  @Override
  public RawJsonAppDataParser getRawJsonAppDataParser() {
    return rawJsonAppDataParserProvider.get();
  }

  @Override
  public CommandResponseFactory getCommandResponseFactory() {
    return commandResponseFactoryProvider.get();
  }

  @Override
  public CommandEventsModel getCommandEventsModel() {
    return commandEventsModelProvider.get();
  }

  @Override
  public CommandEventsModelPublisher getCommandEventsModelPublisher() {
    return commandEventsModelPublisherProvider.get();
  }

  @Override
  public DialogMessageViewHolderFactory getDialogMessageViewHolderFactory() {
    return dialogMessageViewHolderFactoryProvider.get();
  }

  @Override
  public GreetingsMessageFactory getGreetingMessageFactory() {
    return greetingsMessageFactoryProvider.get();
  }

  @Override
  public MessageKeyMapper getMessageKeyMapper() {
    return messageKeyMapperProvider.get();
  }

  @Override
  public ContactsAdapterFactory getContactsAdapterFactory() {
    return contactsAdapterFactoryProvider.get();
  }

  @Override
  public ViewModelsProvider getViewModelsProvider() {
    return viewModelsProviderProvider.get();
  }

  public static final class Builder {
    private MessagesDependencies messagesDependencies;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private CoreGraphicsApi coreGraphicsApi;

    private ExternalCardRendererApi externalCardRendererApi;

    private DialogConfigApi dialogConfigApi;

    private ThemesApi themesApi;

    private ThreadingRxApi threadingRxApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private ContactsApi contactsApi;

    private FakeMessagesApi fakeMessagesApi;

    private SmartAppsCoreApi smartAppsCoreApi;

    private Builder() {
    }

    public Builder messagesDependencies(MessagesDependencies messagesDependencies) {
      this.messagesDependencies = Preconditions.checkNotNull(messagesDependencies);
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

    public Builder coreGraphicsApi(CoreGraphicsApi coreGraphicsApi) {
      this.coreGraphicsApi = Preconditions.checkNotNull(coreGraphicsApi);
      return this;
    }

    public Builder externalCardRendererApi(ExternalCardRendererApi externalCardRendererApi) {
      this.externalCardRendererApi = Preconditions.checkNotNull(externalCardRendererApi);
      return this;
    }

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public Builder themesApi(ThemesApi themesApi) {
      this.themesApi = Preconditions.checkNotNull(themesApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public Builder contactsApi(ContactsApi contactsApi) {
      this.contactsApi = Preconditions.checkNotNull(contactsApi);
      return this;
    }

    public Builder fakeMessagesApi(FakeMessagesApi fakeMessagesApi) {
      this.fakeMessagesApi = Preconditions.checkNotNull(fakeMessagesApi);
      return this;
    }

    public Builder smartAppsCoreApi(SmartAppsCoreApi smartAppsCoreApi) {
      this.smartAppsCoreApi = Preconditions.checkNotNull(smartAppsCoreApi);
      return this;
    }

    public MessagesComponent build() {
      Preconditions.checkBuilderRequirement(messagesDependencies, MessagesDependencies.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(coreGraphicsApi, CoreGraphicsApi.class);
      Preconditions.checkBuilderRequirement(externalCardRendererApi, ExternalCardRendererApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(themesApi, ThemesApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      Preconditions.checkBuilderRequirement(contactsApi, ContactsApi.class);
      Preconditions.checkBuilderRequirement(fakeMessagesApi, FakeMessagesApi.class);
      Preconditions.checkBuilderRequirement(smartAppsCoreApi, SmartAppsCoreApi.class);
      return new DaggerMessagesComponent(messagesDependencies, coreLoggingApi, externalCardRendererApi);
    }
  }
}
