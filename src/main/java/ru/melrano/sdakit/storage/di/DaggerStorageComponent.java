package ru.melrano.sdakit.storage.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.messages.di.MessagesApi;
import ru.melrano.sdakit.storage.data.MessageDatabase;
import ru.melrano.sdakit.storage.domain.AppChatIdMapper;
import ru.melrano.sdakit.storage.domain.DatabaseEraser;
import ru.melrano.sdakit.storage.domain.GreetingsRepository;
import ru.melrano.sdakit.storage.domain.MessageRepository;
import ru.melrano.sdakit.storage.domain.SuggestRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerStorageComponent implements StorageComponent {
  private Provider<MessageDatabase> messageDatabaseProvider;

  private Provider<AppChatIdMapper> appChatIdMapperProvider;

  private Provider<MessageRepository> messageRepositoryProvider;

  private Provider<SuggestRepository> suggestRepositoryProvider;

  private Provider<GreetingsRepository> greetingsRepositoryProvider;

  private Provider<DatabaseEraser> databaseEraserProvider;

  private DaggerStorageComponent(CoreLoggingApi coreLoggingApiParam,
      CorePlatformApi corePlatformApiParam, MessagesApi messagesApiParam,
      StorageDependencies storageDependenciesParam) {
    this.messageDatabaseProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        StorageDatabaseModule.INSTANCE.messageDatabase(
            Preconditions.checkNotNullFromComponent(corePlatformApiParam.getContext()),
            Preconditions.checkNotNullFromComponent(coreLoggingApiParam.getLoggerFactory()),
            storageDependenciesParam)));
    this.appChatIdMapperProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        AppChatIdMapperModule.INSTANCE.appChatIdMapper(messageDatabaseProvider.get())));
    this.messageRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MessageRepositoryModule.INSTANCE.messageRepository(messageDatabaseProvider.get(),
            appChatIdMapperProvider.get(),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getMessageFactory()))));
    this.suggestRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        SuggestRepositoryModule.INSTANCE.suggestRepository(messageDatabaseProvider.get(),
            appChatIdMapperProvider.get(),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getSuggestMessageFactory()))));
    this.greetingsRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        GreetingsRepositoryModule.INSTANCE.greetingsRepository(messageDatabaseProvider.get(),
            Preconditions.checkNotNullFromComponent(messagesApiParam.getGreetingMessageFactory()))));
    this.databaseEraserProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DatabaseEraserModule.INSTANCE.databaseEraser(messageDatabaseProvider.get())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MessageRepository getMessageRepository() {
    return messageRepositoryProvider.get();
  }

  @Override
  public SuggestRepository getSuggestRepository() {
    return suggestRepositoryProvider.get();
  }

  @Override
  public GreetingsRepository getGreetingsRepository() {
    return greetingsRepositoryProvider.get();
  }

  @Override
  public DatabaseEraser getDatabaseEraser() {
    return databaseEraserProvider.get();
  }

  @Override
  public AppChatIdMapper getAppChatIdMapper() {
    return appChatIdMapperProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private CoreLoggingApi coreLoggingApi;

    private CorePlatformApi corePlatformApi;

    private MessagesApi messagesApi;

    private ThreadingRxApi threadingRxApi;

    private StorageDependencies storageDependencies;

    private Builder() {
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

    public Builder messagesApi(MessagesApi messagesApi) {
      this.messagesApi = Preconditions.checkNotNull(messagesApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public Builder storageDependencies(StorageDependencies storageDependencies) {
      this.storageDependencies = Preconditions.checkNotNull(storageDependencies);
      return this;
    }

    public StorageComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(messagesApi, MessagesApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(storageDependencies, StorageDependencies.class);
      return new DaggerStorageComponent(coreLoggingApi, corePlatformApi, messagesApi,
          storageDependencies);
    }
  }
}
