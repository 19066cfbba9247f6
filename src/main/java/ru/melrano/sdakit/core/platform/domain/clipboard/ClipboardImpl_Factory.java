/*
 * Dagger factory for ClipboardImpl. It keeps providers for the Context and LoggerFactory, resolves
 * both only when get() runs, and passes them to the constructor.
 */
package ru.melrano.sdakit.core.platform.domain.clipboard;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class ClipboardImpl_Factory implements Factory<ClipboardImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public ClipboardImpl_Factory(
      Provider<Context> contextProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ClipboardImpl get() {
    // Each call builds a new ClipboardImpl; any reuse of the Context or LoggerFactory depends on
    // how their providers are scoped.
    return newInstance(contextProvider.get(), loggerFactoryProvider.get());
  }

  public static ClipboardImpl_Factory create(
      Provider<Context> contextProvider, Provider<LoggerFactory> loggerFactoryProvider) {
    // A new factory is made per create(), since each one holds its own providers.
    return new ClipboardImpl_Factory(contextProvider, loggerFactoryProvider);
  }

  public static ClipboardImpl newInstance(Context context, LoggerFactory loggerFactory) {
    return new ClipboardImpl(context, loggerFactory);
  }
}
