package ru.melrano.sdakit.session.domain;

import dagger.internal.Factory;

public final class UserActivityWatcherImpl_Factory implements Factory<UserActivityWatcherImpl> {
  @Override
  public UserActivityWatcherImpl get() {
    return newInstance();
  }

  public static UserActivityWatcherImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserActivityWatcherImpl newInstance() {
    return new UserActivityWatcherImpl();
  }

  private static final class InstanceHolder {
    private static final UserActivityWatcherImpl_Factory INSTANCE = new UserActivityWatcherImpl_Factory();
  }
}
