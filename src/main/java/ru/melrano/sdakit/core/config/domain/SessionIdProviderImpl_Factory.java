/*
 * Creates SessionIdProviderImpl objects with no inputs. Each get() or newInstance() call returns a
 * new object, and caching is left to the caller's wrapper.
 */
package ru.melrano.sdakit.core.config.domain;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionIdProviderImpl_Factory implements Factory<SessionIdProviderImpl> {
  @Override
  public SessionIdProviderImpl get() {
    return newInstance();
  }

  public static SessionIdProviderImpl_Factory create() {
    // create returns the same factory every time, built lazily and thread-safely through the
    // holder's static initializer.
    return InstanceHolder.INSTANCE;
  }

  public static SessionIdProviderImpl newInstance() {
    return new SessionIdProviderImpl();
  }

  private static final class InstanceHolder {
    private static final SessionIdProviderImpl_Factory INSTANCE = new SessionIdProviderImpl_Factory();
  }
}
