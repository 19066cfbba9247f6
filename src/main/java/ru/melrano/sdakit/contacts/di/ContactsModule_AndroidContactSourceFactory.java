/*
 * Produces a ContactSource by delegating to ContactsModule.INSTANCE.androidContactSource with
 * three inputs: an override ContactSource, an Android Context and a LoggerFactory. The three
 * providers are stored unchanged and are read only inside get(), once each per call, in the order
 * override, context, logger factory. A null result from the module method raises
 * NullPointerException. In DaggerContactsComponent the override provider forwards
 * ContactsDependencies.getContactSource() without a null check, so a null override can reach the
 * module method.
 */
package ru.melrano.sdakit.contacts.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.contacts.domain.ContactSource;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;

public final class ContactsModule_AndroidContactSourceFactory implements Factory<ContactSource> {
  /**
   * ContactSource supplied from outside the module; it is passed first to androidContactSource.
   */
  private final Provider<ContactSource> overrideContactSourceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LoggerFactory> loggerFactoryProvider;

  public ContactsModule_AndroidContactSourceFactory(
      Provider<ContactSource> overrideContactSourceProvider,
      Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    this.overrideContactSourceProvider = overrideContactSourceProvider;
    this.contextProvider = contextProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public ContactSource get() {
    // No caching here: each get() calls the module method again, which is why
    // DaggerContactsComponent wraps this factory in DoubleCheck.
    return Preconditions.checkNotNullFromProvides(
        ContactsModule.INSTANCE.androidContactSource(
            overrideContactSourceProvider.get(),
            contextProvider.get(),
            loggerFactoryProvider.get()));
  }

  public static ContactsModule_AndroidContactSourceFactory create(
      Provider<ContactSource> overrideContactSourceProvider,
      Provider<Context> contextProvider,
      Provider<LoggerFactory> loggerFactoryProvider) {
    return new ContactsModule_AndroidContactSourceFactory(
        overrideContactSourceProvider, contextProvider, loggerFactoryProvider);
  }

  /**
   * Static form for when all three values are already resolved; it applies the same null check as
   * get().
   */
  public static ContactSource androidContactSource(
      ContactSource overrideContactSource,
      Context context,
      LoggerFactory loggerFactory) {
    return Preconditions.checkNotNullFromProvides(
        ContactsModule.INSTANCE.androidContactSource(overrideContactSource, context, loggerFactory));
  }
}
