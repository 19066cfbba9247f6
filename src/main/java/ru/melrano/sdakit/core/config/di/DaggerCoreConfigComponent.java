/*
 * Assembles the core config object graph from two external dependency sets and exposes five shared
 * objects through CoreConfigComponent. Callers get it through factory().create(...), which
 * null-checks both inputs. The constructor then runs initialize once to chain providers. Context
 * feeds the preferences, the preferences feed UUID storage, and the storage plus the override UUID
 * provider feed the UUID provider. Each provider behind a getter is wrapped in DoubleCheck, so the
 * first call builds the object and every later call from any thread returns that same instance.
 */
package ru.melrano.sdakit.core.config.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper;
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapperImpl_Factory;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.core.config.domain.SessionIdProvider;
import ru.melrano.sdakit.core.config.domain.SessionIdProviderImpl_Factory;
import ru.melrano.sdakit.core.config.domain.UUIDProvider;
import ru.melrano.sdakit.core.config.domain.UUIDStorage;
import ru.melrano.sdakit.core.config.domain.UUIDStorageImpl;
import ru.melrano.sdakit.core.config.domain.UUIDStorageImpl_Factory;
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCoreConfigComponent implements CoreConfigComponent {
  private final DaggerCoreConfigComponent coreConfigComponent = this;

  private Provider<FeatureFlagManager> getFeatureFlagManagerProvider;

  private Provider<UUIDProvider> getUuidProvider;

  // This provider is unscoped and would build a new UUIDStorageImpl on each get(). Only the
  // DoubleCheck wrapper held in uuidStorageProvider makes the storage a single instance.
  private Provider<UUIDStorageImpl> uUIDStorageImplProvider;

  private Provider<SharedPreferences> viewPreferencesProvider;

  private Provider<SessionIdProvider> sessionIdProvider;

  private Provider<UUIDStorage> uuidStorageProvider;

  private Provider<Context> getContextProvider;

  private Provider<UUIDProvider> uuidProvider;

  private Provider<FeatureFlagManager> featureFlagManagerProvider;

  private Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  // Private, so instances come only from Factory.create, which has already rejected null
  // arguments.
  private DaggerCoreConfigComponent(CoreConfigDependencies coreConfigDependenciesParam,
      CorePlatformDependencies corePlatformDependenciesParam) {

    initialize(coreConfigDependenciesParam, corePlatformDependenciesParam);
  }

  public static CoreConfigComponent.Factory factory() {
    return new Factory();
  }

  // Order matters because each provider field is passed into later create calls. Assigning a field
  // after its first use would pass null into that call. No domain objects are built here; each one
  // is created on its first getter call.
  @SuppressWarnings("unchecked")
  private void initialize(final CoreConfigDependencies coreConfigDependenciesParam,
      final CorePlatformDependencies corePlatformDependenciesParam) {

    // These adapters forward to the dependency objects on every get() and hold no cached value.
    this.getFeatureFlagManagerProvider = new ru_melrano_sdakit_core_config_di_CoreConfigDependencies_getFeatureFlagManager(coreConfigDependenciesParam);
    this.getUuidProvider = new ru_melrano_sdakit_core_config_di_CoreConfigDependencies_getUuidProvider(coreConfigDependenciesParam);
    this.getContextProvider = new ru_melrano_sdakit_core_platform_di_CorePlatformDependencies_getContext(corePlatformDependenciesParam);
    // DoubleCheck keeps the first SharedPreferences. As a result, getViewPreferences and the UUID
    // storage use the same preferences object.
    this.viewPreferencesProvider = DoubleCheck.provider(CoreConfigModule_Companion_ViewPreferencesFactory.create(getContextProvider));
    this.uUIDStorageImplProvider = UUIDStorageImpl_Factory.create(viewPreferencesProvider);
    // The raw cast reuses the Provider<UUIDStorageImpl> where a Provider<UUIDStorage> is needed,
    // and DoubleCheck then keeps one storage instance.
    this.uuidStorageProvider = DoubleCheck.provider((Provider) uUIDStorageImplProvider);
    // The override UUIDProvider and the storage are resolved only when getUuidProvider is first
    // called. Later calls return the cached result even if the dependency would now return a
    // different override.
    this.uuidProvider = DoubleCheck.provider(CoreConfigModule_Companion_UuidProviderFactory.create(getUuidProvider, uuidStorageProvider));
    // As with the UUID provider, the override is read once, on the first getFeatureFlagManager
    // call, and then cached.
    this.featureFlagManagerProvider = DoubleCheck.provider(CoreConfigModule_Companion_FeatureFlagManagerFactory.create(getFeatureFlagManagerProvider));
    // Both this factory and the next one take no inputs. The raw casts adapt their concrete result
    // types, and DoubleCheck keeps one instance per component.
    this.buildConfigWrapperProvider = DoubleCheck.provider((Provider) BuildConfigWrapperImpl_Factory.create());
    this.sessionIdProvider = DoubleCheck.provider((Provider) SessionIdProviderImpl_Factory.create());
  }

  @Override
  public BuildConfigWrapper getBuildConfigWrapper() {
    return buildConfigWrapperProvider.get();
  }

  @Override
  public FeatureFlagManager getFeatureFlagManager() {
    return featureFlagManagerProvider.get();
  }

  @Override
  public SessionIdProvider getSessionIdProvider() {
    return sessionIdProvider.get();
  }

  @Override
  public UUIDProvider getUuidProvider() {
    return uuidProvider.get();
  }

  @Override
  public SharedPreferences getViewPreferences() {
    return viewPreferencesProvider.get();
  }

  // Each create call returns a new, separate component with its own cached instances, so two
  // components never share objects built here.
  private static final class Factory implements CoreConfigComponent.Factory {
    @Override
    public CoreConfigComponent create(CoreConfigDependencies coreConfigDependencies,
        CorePlatformDependencies corePlatformDependencies) {
      // A null argument fails here with a NullPointerException rather than later, when a provider
      // first touches it.
      Preconditions.checkNotNull(coreConfigDependencies);
      Preconditions.checkNotNull(corePlatformDependencies);
      return new DaggerCoreConfigComponent(coreConfigDependencies, corePlatformDependencies);
    }
  }

  // Forwards to the dependency on each call and does not check the result for null itself.
  private static final class ru_melrano_sdakit_core_config_di_CoreConfigDependencies_getFeatureFlagManager implements Provider<FeatureFlagManager> {
    private final CoreConfigDependencies coreConfigDependencies;

    ru_melrano_sdakit_core_config_di_CoreConfigDependencies_getFeatureFlagManager(
        CoreConfigDependencies coreConfigDependencies) {
      this.coreConfigDependencies = coreConfigDependencies;
    }

    @Override
    public FeatureFlagManager get() {
      return coreConfigDependencies.getFeatureFlagManager();
    }
  }

  private static final class ru_melrano_sdakit_core_config_di_CoreConfigDependencies_getUuidProvider implements Provider<UUIDProvider> {
    private final CoreConfigDependencies coreConfigDependencies;

    ru_melrano_sdakit_core_config_di_CoreConfigDependencies_getUuidProvider(
        CoreConfigDependencies coreConfigDependencies) {
      this.coreConfigDependencies = coreConfigDependencies;
    }

    @Override
    public UUIDProvider get() {
      return coreConfigDependencies.getUuidProvider();
    }
  }

  private static final class ru_melrano_sdakit_core_platform_di_CorePlatformDependencies_getContext implements Provider<Context> {
    private final CorePlatformDependencies corePlatformDependencies;

    ru_melrano_sdakit_core_platform_di_CorePlatformDependencies_getContext(
        CorePlatformDependencies corePlatformDependencies) {
      this.corePlatformDependencies = corePlatformDependencies;
    }

    @Override
    public Context get() {
      // checkNotNullFromComponent throws if the dependency returns a null Context, so the
      // preferences factory never receives null.
      return Preconditions.checkNotNullFromComponent(corePlatformDependencies.getContext());
    }
  }
}
