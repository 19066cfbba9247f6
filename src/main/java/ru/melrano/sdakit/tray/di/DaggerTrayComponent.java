/*
 * Builds the tray feature's object graph from three external APIs: core config, core platform and
 * threading coroutines. The Builder collects those APIs, build() checks that each was supplied,
 * and the constructor runs initialize(), which links providers into a graph. Small adapter
 * providers pull the context, feature flag manager, dispatchers and clock from the APIs on every
 * get(). The feature flag, storage factory and repository are wrapped in DoubleCheck, so each is
 * created at most once per component instance and then shared, and the repository receives that
 * same cached flag.
 */
package ru.melrano.sdakit.tray.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers;
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;
import ru.melrano.sdakit.tray.TrayRepository;
import ru.melrano.sdakit.tray.TrayRepositoryImpl;
import ru.melrano.sdakit.tray.TrayRepositoryImpl_Factory;
import ru.melrano.sdakit.tray.config.TrayFeatureFlag;
import ru.melrano.sdakit.tray.storage.TrayItemsStorageFactory;
import ru.melrano.sdakit.tray.storage.TrayItemsStorageFactoryImpl;
import ru.melrano.sdakit.tray.storage.TrayItemsStorageFactoryImpl_Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTrayComponent implements TrayComponent {
  private final DaggerTrayComponent trayComponent = this;

  private Provider<Context> getContextProvider;

  private Provider<FeatureFlagManager> getFeatureFlagManagerProvider;

  private Provider<TrayFeatureFlag> trayFeatureFlagProvider;

  private Provider<TrayItemsStorageFactoryImpl> trayItemsStorageFactoryImplProvider;

  private Provider<TrayItemsStorageFactory> trayItemsStorageFactoryProvider;

  private Provider<CoroutineDispatchers> getCoroutineDispatchersProvider;

  private Provider<PlatformClock> getClockProvider;

  private Provider<TrayRepositoryImpl> trayRepositoryImplProvider;

  private Provider<TrayRepository> trayRepositoryProvider;

  private DaggerTrayComponent(CoreConfigApi coreConfigApiParam,
      CorePlatformApi corePlatformApiParam,
      ThreadingCoroutineApi threadingCoroutineApiParam) {

    initialize(coreConfigApiParam, corePlatformApiParam, threadingCoroutineApiParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreConfigApi coreConfigApiParam,
      final CorePlatformApi corePlatformApiParam,
      final ThreadingCoroutineApi threadingCoroutineApiParam) {
    // The assignments run in dependency order because each create() call captures the current
    // field value, so a provider used before it is assigned would be passed in as null.
    this.getContextProvider = new ContextProvider(corePlatformApiParam);
    this.getFeatureFlagManagerProvider = new FeatureFlagManagerProvider(coreConfigApiParam);
    // DoubleCheck memoizes the flag, so getTrayFeatureFlag() and the repository both get one
    // instance built from the first FeatureFlagManager fetched.
    this.trayFeatureFlagProvider = DoubleCheck.provider(TrayConfigModule_TrayFeatureFlagFactory.create(getFeatureFlagManagerProvider));
    // On its own, this factory builds a new storage factory on every get(); the wrapper on the
    // next line is what makes it a single instance.
    this.trayItemsStorageFactoryImplProvider = TrayItemsStorageFactoryImpl_Factory.create(getContextProvider);
    // The raw cast lets the implementation provider serve as a provider of the
    // TrayItemsStorageFactory interface without an unchecked generic conversion.
    this.trayItemsStorageFactoryProvider = DoubleCheck.provider((Provider) trayItemsStorageFactoryImplProvider);
    this.getCoroutineDispatchersProvider = new CoroutineDispatchersProvider(threadingCoroutineApiParam);
    this.getClockProvider = new ClockProvider(corePlatformApiParam);
    // Dispatchers and the clock are not memoized here, so each new repository build asks the APIs
    // again, but DoubleCheck below allows that only once.
    this.trayRepositoryImplProvider = TrayRepositoryImpl_Factory.create(getCoroutineDispatchersProvider, trayFeatureFlagProvider, getClockProvider);
    this.trayRepositoryProvider = DoubleCheck.provider((Provider) trayRepositoryImplProvider);
  }

  @Override
  public TrayFeatureFlag getTrayFeatureFlag() {
    return trayFeatureFlagProvider.get();
  }

  @Override
  public TrayItemsStorageFactory getTrayItemsStorageFactory() {
    return trayItemsStorageFactoryProvider.get();
  }

  @Override
  public TrayRepository getTrayRepository() {
    return trayRepositoryProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private CorePlatformApi corePlatformApi;

    private ThreadingCoroutineApi threadingCoroutineApi;

    private Builder() {
    }

    /**
     * The module argument is null-checked and then discarded, since the module is reached through
     * its static INSTANCE and needs no object from the caller.
     */
    @Deprecated
    public Builder trayConfigModule(TrayConfigModule trayConfigModule) {
      Preconditions.checkNotNull(trayConfigModule);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder threadingCoroutineApi(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = Preconditions.checkNotNull(threadingCoroutineApi);
      return this;
    }

    public TrayComponent build() {
      // build() throws if any of the three APIs was never set, so every setter call must come
      // before build().
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(threadingCoroutineApi, ThreadingCoroutineApi.class);
      return new DaggerTrayComponent(coreConfigApi, corePlatformApi, threadingCoroutineApi);
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final CorePlatformApi corePlatformApi;

    ContextProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public Context get() {
      // Each get() asks the platform API afresh, and checkNotNullFromComponent throws a
      // NullPointerException if the API returns null.
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getContext());
    }
  }

  private static final class FeatureFlagManagerProvider implements Provider<FeatureFlagManager> {
    private final CoreConfigApi coreConfigApi;

    FeatureFlagManagerProvider(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = coreConfigApi;
    }

    @Override
    public FeatureFlagManager get() {
      return Preconditions.checkNotNullFromComponent(coreConfigApi.getFeatureFlagManager());
    }
  }

  private static final class CoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
    private final ThreadingCoroutineApi threadingCoroutineApi;

    CoroutineDispatchersProvider(ThreadingCoroutineApi threadingCoroutineApi) {
      this.threadingCoroutineApi = threadingCoroutineApi;
    }

    @Override
    public CoroutineDispatchers get() {
      return Preconditions.checkNotNullFromComponent(threadingCoroutineApi.getCoroutineDispatchers());
    }
  }

  private static final class ClockProvider implements Provider<PlatformClock> {
    private final CorePlatformApi corePlatformApi;

    ClockProvider(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = corePlatformApi;
    }

    @Override
    public PlatformClock get() {
      return Preconditions.checkNotNullFromComponent(corePlatformApi.getClock());
    }
  }
}
