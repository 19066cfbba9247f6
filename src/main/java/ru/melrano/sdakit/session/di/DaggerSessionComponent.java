package ru.melrano.sdakit.session.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.session.domain.SessionActivityHolder;
import ru.melrano.sdakit.session.domain.SessionActivityModel;
import ru.melrano.sdakit.session.domain.SessionActivityModelImpl;
import ru.melrano.sdakit.session.domain.SessionActivityModelImpl_Factory;
import ru.melrano.sdakit.session.domain.UserActivityWatcher;
import ru.melrano.sdakit.session.domain.UserActivityWatcherImpl;
import ru.melrano.sdakit.session.domain.UserActivityWatcherImpl_Factory;
import ru.melrano.sdakit.vps.client.di.VpsClientApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSessionComponent implements SessionComponent {
  private final DaggerSessionComponent sessionComponent = this;

  private Provider<UserActivityWatcher> userActivityWatcherProvider;

  private Provider<SessionActivityModel> sessionActivityModelProvider;

  private DaggerSessionComponent(CoreLoggingApi coreLoggingApiParam,
      SessionDependencies sessionDependenciesParam, ThreadingRxApi threadingRxApiParam,
      VpsClientApi vpsClientApiParam) {

    initialize(coreLoggingApiParam, sessionDependenciesParam, threadingRxApiParam, vpsClientApiParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreLoggingApi coreLoggingApiParam,
      final SessionDependencies sessionDependenciesParam, final ThreadingRxApi threadingRxApiParam,
      final VpsClientApi vpsClientApiParam) {
    this.userActivityWatcherProvider = DoubleCheck.provider((Provider) UserActivityWatcherImpl_Factory.create());
    Provider<SessionActivityHolder> getSessionActivityHolderProvider = new SessionActivityHolderProvider(sessionDependenciesParam);
    Provider<RxSchedulers> getRxSchedulersProvider = new RxSchedulersProvider(threadingRxApiParam);
    Provider<LoggerFactory> getLoggerFactoryProvider = new LoggerFactoryProvider(coreLoggingApiParam);
    this.sessionActivityModelProvider = DoubleCheck.provider((Provider) SessionActivityModelImpl_Factory.create(userActivityWatcherProvider, getSessionActivityHolderProvider, getRxSchedulersProvider, getLoggerFactoryProvider));
  }

  @Override
  public UserActivityWatcher getUserActivityWatcher() {
    return userActivityWatcherProvider.get();
  }

  @Override
  public SessionActivityModel getSessionActivityModel() {
    return sessionActivityModelProvider.get();
  }

  public static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private SessionDependencies sessionDependencies;

    private ThreadingRxApi threadingRxApi;

    private VpsClientApi vpsClientApi;

    private Builder() {
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public Builder sessionDependencies(SessionDependencies sessionDependencies) {
      this.sessionDependencies = Preconditions.checkNotNull(sessionDependencies);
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

    public SessionComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      Preconditions.checkBuilderRequirement(sessionDependencies, SessionDependencies.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      Preconditions.checkBuilderRequirement(vpsClientApi, VpsClientApi.class);
      return new DaggerSessionComponent(coreLoggingApi, sessionDependencies, threadingRxApi, vpsClientApi);
    }
  }

  private static final class SessionActivityHolderProvider implements Provider<SessionActivityHolder> {
    private final SessionDependencies sessionDependencies;

    SessionActivityHolderProvider(SessionDependencies sessionDependencies) {
      this.sessionDependencies = sessionDependencies;
    }

    @Override
    public SessionActivityHolder get() {
      return Preconditions.checkNotNullFromComponent(sessionDependencies.getSessionActivityHolder());
    }
  }

  private static final class RxSchedulersProvider implements Provider<RxSchedulers> {
    private final ThreadingRxApi threadingRxApi;

    RxSchedulersProvider(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = threadingRxApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers());
    }
  }

  private static final class LoggerFactoryProvider implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    LoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }
}
