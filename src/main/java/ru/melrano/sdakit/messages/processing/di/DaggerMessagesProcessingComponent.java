package ru.melrano.sdakit.messages.processing.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.contacts.di.ContactsApi;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModel;
import ru.melrano.sdakit.messages.processing.domain.ServerActionEventsModelImpl;
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutor;
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutorImpl;
import ru.melrano.sdakit.messages.processing.domain.executors.ExternalExecutorsSetter;
import ru.melrano.sdakit.smartsearch.di.SmartSearchApi;

/**
 * The message processing component, in the form Dagger writes: the command executor and the
 * server actions are made once per component, on first use.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMessagesProcessingComponent implements MessagesProcessingComponent {
  private Provider<ServerActionEventsModelImpl> serverActionEventsModelImplProvider;

  private Provider<SystemMessageExecutorImpl> systemMessageExecutorImplProvider;

  private Provider<SystemMessageExecutor> systemMessageExecutorProvider;

  private Provider<ExternalExecutorsSetter> externalExecutorsSetterProvider;

  private Provider<ServerActionEventsModel> serverActionEventsModelProvider;

  private DaggerMessagesProcessingComponent(MessagesApi messagesApiParam,
      CoreLoggingApi coreLoggingApiParam) {
    this.serverActionEventsModelImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessagesProcessingModule.INSTANCE.serverActionEventsModel()));
    this.systemMessageExecutorImplProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        ProcessingModule.INSTANCE.systemMessageExecutor(
            Preconditions.checkNotNullFromComponent(messagesApiParam.getMessageEventDispatcher()),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getCommandEventsModelPublisher()),
            serverActionEventsModelImplProvider.get(),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()))));
    this.systemMessageExecutorProvider = () -> systemMessageExecutorImplProvider.get();
    this.externalExecutorsSetterProvider = () -> systemMessageExecutorImplProvider.get();
    this.serverActionEventsModelProvider = () -> serverActionEventsModelImplProvider.get();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ExternalExecutorsSetter getExternalExecutorsSetter() {
    return externalExecutorsSetterProvider.get();
  }

  @Override
  public SystemMessageExecutor getSystemMessageExecutor() {
    return systemMessageExecutorProvider.get();
  }

  @Override
  public ServerActionEventsModel getServerActionEventsModel() {
    return serverActionEventsModelProvider.get();
  }

  public static final class Builder {
    private MessagesApi messagesApi;

    private DialogConfigApi dialogConfigApi;

    private CoreAnalyticsApi coreAnalyticsApi;

    private CorePlatformApi corePlatformApi;

    private CoreLoggingApi coreLoggingApi;

    private ThreadingRxApi threadingRxApi;

    private ContactsApi contactsApi;

    private SmartSearchApi smartSearchApi;

    private Builder() {
    }

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public Builder coreAnalyticsApi(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = Preconditions.checkNotNull(coreAnalyticsApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder contactsApi(ContactsApi contactsApi) {
      this.contactsApi = Preconditions.checkNotNull(contactsApi);
      return this;
    }

    public Builder smartSearchApi(SmartSearchApi smartSearchApi) {
      this.smartSearchApi = Preconditions.checkNotNull(smartSearchApi);
      return this;
    }

    public MessagesProcessingComponent build() {
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(coreAnalyticsApi, CoreAnalyticsApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(contactsApi, ContactsApi.class);
      Preconditions.checkBuilderRequirement(smartSearchApi, SmartSearchApi.class);
      return new DaggerMessagesProcessingComponent(messagesApi, coreLoggingApi);
    }
  }
}
