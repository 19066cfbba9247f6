/*
 * Assembles the contacts feature's objects from five outside APIs handed to
 * ContactsComponent.Factory.create, which null-checks each one and calls the private constructor.
 * initialize turns each outside getter into a small Provider adapter and then composes them.
 * Context, logger factory and the external contact source feed the module's ContactSource, which
 * together with schedulers, clock and analytics feeds ContactsModelImpl. The model, the
 * ContactSource and the uploader are memoized with DoubleCheck, so getContactsModel and
 * getContactsUploader return one instance per component, created on the first call. Adapters reach
 * their outside API only when asked, so nothing outside is fetched during construction.
 */
package ru.melrano.sdakit.contacts.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers;
import ru.melrano.sdakit.contacts.domain.ContactSource;
import ru.melrano.sdakit.contacts.domain.ContactsModel;
import ru.melrano.sdakit.contacts.domain.ContactsModelImpl;
import ru.melrano.sdakit.contacts.domain.ContactsModelImpl_Factory;
import ru.melrano.sdakit.contacts.domain.ContactsUploader;
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi;
import ru.melrano.sdakit.core.analytics.domain.Analytics;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;

public final class DaggerContactsComponent implements ContactsComponent {
  /**
   * The adapter-backed providers only hold the parameter objects and fetch nothing until get() is
   * called.
   */
  private Provider<RxSchedulers> getRxSchedulersProvider;

  private Provider<ContactSource> getContactSourceProvider;

  private Provider<Context> getContextProvider;

  private Provider<LoggerFactory> getLoggerFactoryProvider;

  /**
   * Memoized so that the module's androidContactSource runs at most once per component, whatever
   * asks for it.
   */
  private Provider<ContactSource> androidContactSourceProvider;

  private Provider<PlatformClock> getClockProvider;

  private Provider<Analytics> getAnalyticsProvider;

  private Provider<ContactsModelImpl> contactsModelImplProvider;

  private Provider<ContactsModel> contactsModelProvider;

  private Provider<ContactsUploader> getContactsUploaderProvider;

  private Provider<ContactsUploader> contactsUploaderProvider;

  /**
   * Arguments arrive in a different order from Factory.create; each has a distinct type, so a
   * mismatched call fails to compile rather than swapping inputs.
   */
  private DaggerContactsComponent(
      CoreAnalyticsApi coreAnalyticsApiParam,
      CoreLoggingApi coreLoggingApiParam,
      CorePlatformApi corePlatformApiParam,
      ContactsDependencies contactsDependenciesParam,
      ThreadingRxApi threadingRxApiParam) {
    initialize(
        coreAnalyticsApiParam,
        coreLoggingApiParam,
        corePlatformApiParam,
        contactsDependenciesParam,
        threadingRxApiParam);
  }

  public static ContactsComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final CoreAnalyticsApi coreAnalyticsApiParam,
      final CoreLoggingApi coreLoggingApiParam,
      final CorePlatformApi corePlatformApiParam,
      final ContactsDependencies contactsDependenciesParam,
      final ThreadingRxApi threadingRxApiParam) {

    // Within initialize, each provider field must be assigned before it is passed to a factory
    // below, because create stores the field's current value; a still-null field would be kept and
    // would fail only on the first get().
    this.getRxSchedulersProvider =
        new Factory_RxSchedulersProvider(threadingRxApiParam);

    this.getContactSourceProvider =
        new Factory_ContactSourceProvider(contactsDependenciesParam);

    this.getContextProvider =
        new Factory_ContextProvider(corePlatformApiParam);

    this.getLoggerFactoryProvider =
        new Factory_LoggerFactoryProvider(coreLoggingApiParam);

    // Once memoized, later calls return the first ContactSource even if
    // ContactsDependencies.getContactSource would now return a different one.
    this.androidContactSourceProvider =
        DoubleCheck.provider(
            ContactsModule_AndroidContactSourceFactory.create(
                getContactSourceProvider, getContextProvider, getLoggerFactoryProvider));

    this.getClockProvider =
        new Factory_ClockProvider(corePlatformApiParam);

    this.getAnalyticsProvider =
        new Factory_AnalyticsProvider(coreAnalyticsApiParam);

    // Not memoized itself, so every get() here would build a new ContactsModelImpl; the next step
    // wraps it to keep one per component.
    this.contactsModelImplProvider =
        ContactsModelImpl_Factory.create(
            getRxSchedulersProvider,
            androidContactSourceProvider,
            getClockProvider,
            getAnalyticsProvider);

    // The raw cast widens Provider<ContactsModelImpl> to Provider<ContactsModel>; the unchecked
    // warning is suppressed on initialize.
    this.contactsModelProvider =
        DoubleCheck.provider((Provider) contactsModelImplProvider);

    this.getContactsUploaderProvider =
        new Factory_ContactsUploaderProvider(contactsDependenciesParam);

    // The uploader read from ContactsDependencies is fixed at the first getContactsUploader call
    // and reused after that.
    this.contactsUploaderProvider =
        DoubleCheck.provider(
            ContactsModule_ContactsUploaderFactory.create(getContactsUploaderProvider));
  }

  @Override
  public ContactsModel getContactsModel() {
    // The first call builds the whole chain: schedulers, ContactSource, clock and analytics are
    // all fetched at that point.
    return contactsModelProvider.get();
  }

  @Override
  public ContactsUploader getContactsUploader() {
    return contactsUploaderProvider.get();
  }

  /**
   * Calls threadingRxApi.getRxSchedulers() on every get() and throws NullPointerException through
   * checkNotNullFromComponent if it returns null.
   */
  private static final class Factory_RxSchedulersProvider implements Provider<RxSchedulers> {
    private final ThreadingRxApi threadingRxApi;

    Factory_RxSchedulersProvider(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = threadingRxApi;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNullFromComponent(threadingRxApi.getRxSchedulers());
    }
  }

  /**
   * This adapter and Factory_ContactsUploaderProvider pass their value through without a null
   * check, so null can reach the ContactsModule methods.
   */
  private static final class Factory_ContactSourceProvider
      implements Provider<ContactSource> {
    private final ContactsDependencies contactsDependencies;

    Factory_ContactSourceProvider(ContactsDependencies contactsDependencies) {
      this.contactsDependencies = contactsDependencies;
    }

    @Override
    public ContactSource get() {
      return contactsDependencies.getContactSource();
    }
  }

  /**
   * The context, logger factory, clock and analytics adapters follow one pattern: one outside call
   * per get(), with null rejected.
   */
  private static final class Factory_ContextProvider implements Provider<Context> {
    private final CorePlatformApi corePlatformApi;

    Factory_ContextProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getContext());
    }
  }

  private static final class Factory_LoggerFactoryProvider
      implements Provider<LoggerFactory> {
    private final CoreLoggingApi coreLoggingApi;

    Factory_LoggerFactoryProvider(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = coreLoggingApi;
    }

    @Override
    public LoggerFactory get() {
      return Preconditions.checkNotNullFromComponent(coreLoggingApi.getLoggerFactory());
    }
  }

  private static final class Factory_ClockProvider implements Provider<PlatformClock> {
    private final CorePlatformApi corePlatformApi;

    Factory_ClockProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public PlatformClock get() {
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getClock());
    }
  }

  private static final class Factory_AnalyticsProvider implements Provider<Analytics> {
    private final CoreAnalyticsApi coreAnalyticsApi;

    Factory_AnalyticsProvider(CoreAnalyticsApi coreAnalyticsApi) {
      this.coreAnalyticsApi = coreAnalyticsApi;
    }

    @Override
    public Analytics get() {
      return Preconditions.checkNotNullFromComponent(coreAnalyticsApi.getAnalytics());
    }
  }

  private static final class Factory_ContactsUploaderProvider
      implements Provider<ContactsUploader> {
    private final ContactsDependencies contactsDependencies;

    Factory_ContactsUploaderProvider(ContactsDependencies contactsDependencies) {
      this.contactsDependencies = contactsDependencies;
    }

    @Override
    public ContactsUploader get() {
      return contactsDependencies.getContactsUploader();
    }
  }

  /**
   * Rejects any null argument before construction, so the adapters built in initialize never hold
   * a null API reference.
   */
  private static final class Factory implements ContactsComponent.Factory {
    @Override
    public ContactsComponent create(
        ContactsDependencies contactsDependencies,
        CoreAnalyticsApi coreAnalyticsApi,
        CoreLoggingApi coreLoggingApi,
        CorePlatformApi corePlatformApi,
        ThreadingRxApi threadingRxApi) {
      Preconditions.checkNotNull(contactsDependencies);
      Preconditions.checkNotNull(coreAnalyticsApi);
      Preconditions.checkNotNull(coreLoggingApi);
      Preconditions.checkNotNull(corePlatformApi);
      Preconditions.checkNotNull(threadingRxApi);
      // Hands the arguments to the private constructor, which runs initialize right away.
      return new DaggerContactsComponent(
          coreAnalyticsApi,
          coreLoggingApi,
          corePlatformApi,
          contactsDependencies,
          threadingRxApi);
    }
  }
}
