/*
 * Builds ContactsModelImpl instances for dependency injection from four providers: schedulers,
 * contact source, clock and analytics. The providers are stored at construction and queried only
 * in get, so each get call asks every provider once, in constructor-argument order, and returns a
 * fresh model. Nothing here caches the result. create is the static entry for wiring, and
 * newInstance lets a caller that already holds the four values build a model without providers.
 */
package ru.melrano.sdakit.contacts.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

public final class ContactsModelImpl_Factory implements Factory<ContactsModelImpl> {
  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ContactSource> contactSourceProvider;

  private final Provider<PlatformClock> clockProvider;

  private final Provider<Analytics> analyticsProvider;

  public ContactsModelImpl_Factory(
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ContactSource> contactSourceProvider,
      Provider<PlatformClock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.contactSourceProvider = contactSourceProvider;
    this.clockProvider = clockProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ContactsModelImpl get() {
    // Every call builds a new model, while each provider may hand back a shared or a new object
    // depending on how it was wired.
    return newInstance(
        rxSchedulersProvider.get(),
        contactSourceProvider.get(),
        clockProvider.get(),
        analyticsProvider.get());
  }

  public static ContactsModelImpl_Factory create(
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ContactSource> contactSourceProvider,
      Provider<PlatformClock> clockProvider,
      Provider<Analytics> analyticsProvider) {
    return new ContactsModelImpl_Factory(rxSchedulersProvider, contactSourceProvider, clockProvider, analyticsProvider);
  }

  public static ContactsModelImpl newInstance(RxSchedulers rxSchedulers,
      ContactSource contactSource, PlatformClock clock, Analytics analytics) {
    return new ContactsModelImpl(rxSchedulers, contactSource, clock, analytics);
  }
}
