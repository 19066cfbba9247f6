package ru.melrano.sdakit.session.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class SessionActivityModelImpl_Factory implements Factory<SessionActivityModelImpl> {
  private final Provider<UserActivityWatcher> userActivityWatcherProvider;

  private final Provider<SessionActivityHolder> sessionActivityHolderProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public SessionActivityModelImpl_Factory(Provider<UserActivityWatcher> userActivityWatcherProvider,
      Provider<SessionActivityHolder> sessionActivityHolderProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.userActivityWatcherProvider = userActivityWatcherProvider;
    this.sessionActivityHolderProvider = sessionActivityHolderProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public SessionActivityModelImpl get() {
    return newInstance(userActivityWatcherProvider.get(), sessionActivityHolderProvider.get(), rxSchedulersProvider.get(), loggerFactoryProvider.get());
  }

  public static SessionActivityModelImpl_Factory create(
      Provider<UserActivityWatcher> userActivityWatcherProvider,
      Provider<SessionActivityHolder> sessionActivityHolderProvider,
      Provider<RxSchedulers> rxSchedulersProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    return new SessionActivityModelImpl_Factory(userActivityWatcherProvider, sessionActivityHolderProvider, rxSchedulersProvider, loggerFactoryProvider);
  }

  public static SessionActivityModelImpl newInstance(UserActivityWatcher userActivityWatcher,
      SessionActivityHolder sessionActivityHolder, RxSchedulers rxSchedulers,
      LoggerFactory loggerFactory) {
    return new SessionActivityModelImpl(userActivityWatcher, sessionActivityHolder, rxSchedulers, loggerFactory);
  }
}
