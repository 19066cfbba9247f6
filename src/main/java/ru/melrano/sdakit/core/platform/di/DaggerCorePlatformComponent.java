/*
 * Wires the core platform services behind CorePlatformComponent. factory() returns a Factory whose
 * create() null-checks a CoreLoggingApi and a CorePlatformDependencies and builds the component.
 * The constructor runs initialize() once to build a provider chain per service. Every getter
 * except getContext() reads a DoubleCheck-wrapped provider, so its service is created lazily on
 * first request and the same instance is returned for the life of this component. Context and
 * LoggerFactory come from the two inputs through small adapter providers, and several services
 * share providers, such as the permissions factory and the notification bindings.
 */
package ru.melrano.sdakit.core.platform.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.core.logging.domain.LoggerFactory;
import ru.melrano.sdakit.core.platform.data.clock.AndroidClock;
import ru.melrano.sdakit.core.platform.data.clock.AndroidClock_Factory;
import ru.melrano.sdakit.core.platform.data.geo.GeoLocationSourceImpl;
import ru.melrano.sdakit.core.platform.data.geo.GeoLocationSourceImpl_Factory;
import ru.melrano.sdakit.core.platform.data.keyboard.KeyboardVisibilityObserverImpl_Factory;
import ru.melrano.sdakit.core.platform.data.vibration.VibrationImpl;
import ru.melrano.sdakit.core.platform.data.vibration.VibrationImpl_Factory;
import ru.melrano.sdakit.core.platform.data.volume.VolumeSourceImpl;
import ru.melrano.sdakit.core.platform.data.volume.VolumeSourceImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.bluetooth.Bluetooth;
import ru.melrano.sdakit.core.platform.domain.bluetooth.BluetoothImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.clipboard.Clipboard;
import ru.melrano.sdakit.core.platform.domain.clipboard.ClipboardImpl;
import ru.melrano.sdakit.core.platform.domain.clipboard.ClipboardImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock;
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocationSource;
import ru.melrano.sdakit.core.platform.domain.keyboard.KeyboardVisibilityObserver;
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailability;
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailabilityImpl;
import ru.melrano.sdakit.core.platform.domain.network.NetworkAvailabilityImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListenerFactory;
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsCache;
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactory;
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactoryImpl;
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsFactoryImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsRequestStateProvider;
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionsRequestStateProviderImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationManagerFacade;
import ru.melrano.sdakit.core.platform.domain.pushes.NotificationsAvailabilityData;
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProvider;
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProviderImpl;
import ru.melrano.sdakit.core.platform.domain.resources.ResourceProviderImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactory;
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactoryImpl;
import ru.melrano.sdakit.core.platform.domain.screen.locker.ScreenLockerFactoryImpl_Factory;
import ru.melrano.sdakit.core.platform.domain.vibration.Vibration;
import ru.melrano.sdakit.core.platform.domain.volume.VolumeSource;

/**
 * The raw, unchecked casts below let a provider of an implementation type be wrapped by
 * DoubleCheck and stored in a field typed by its interface.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCorePlatformComponent implements CorePlatformComponent {
  // Read only by getContext(), which asks it for the Context on each call.
  private final CorePlatformDependencies corePlatformDependencies;

  private final DaggerCorePlatformComponent corePlatformComponent = this;

  private Provider<Bluetooth> bluetoothProvider;

  // Not memoized: each get() asks the dependencies for the Context again.
  private Provider<Context> getContextProvider;

  // Not memoized either; the logger factory is looked up whenever a service that needs it is
  // built.
  private Provider<LoggerFactory> getLoggerFactoryProvider;

  private Provider<ClipboardImpl> clipboardImplProvider;

  private Provider<Clipboard> clipboardProvider;

  private Provider<AndroidClock> androidClockProvider;

  private Provider<GeoLocationSourceImpl> geoLocationSourceImplProvider;

  private Provider<GeoLocationSource> geoLocationSourceProvider;

  private Provider<KeyboardVisibilityObserver> keyboardVisibilityObserverProvider;

  private Provider<NetworkAvailabilityImpl> networkAvailabilityImplProvider;

  private Provider<NetworkAvailability> networkAvailabilityProvider;

  private Provider<PermissionsCache> permissionsCacheProvider;

  private Provider<PermissionsRequestStateProvider> permissionsRequestStateProvider;

  private Provider<PermissionsFactoryImpl> permissionsFactoryImplProvider;

  private Provider<PermissionsFactory> permissionsFactoryProvider;

  private Provider<PhysicalOrientationListenerFactory> physicalOrientationListenerFactoryProvider;

  private Provider<NotificationManagerFacade> notificationManagerFacadeProvider;

  private Provider<ResourceProviderImpl> resourceProviderImplProvider;

  private Provider<ResourceProvider> resourceProvider;

  private Provider<ScreenLockerFactoryImpl> screenLockerFactoryImplProvider;

  private Provider<ScreenLockerFactory> screenLockerFactoryProvider;

  private Provider<VolumeSourceImpl> volumeSourceImplProvider;

  private Provider<VolumeSource> volumeProvider;

  private Provider<VibrationImpl> vibrationImplProvider;

  private Provider<Vibration> vibrationProvider;

  private Provider<NotificationsAvailabilityData> notificationsAvailabilityDataProvider;

  // Every provider object is created here, but no service is instantiated until its getter, or a
  // dependent service, first asks for it.
  private DaggerCorePlatformComponent(CoreLoggingApi coreLoggingApiParam,
      CorePlatformDependencies corePlatformDependenciesParam) {
    this.corePlatformDependencies = corePlatformDependenciesParam;
    initialize(coreLoggingApiParam, corePlatformDependenciesParam);

  }

  public static CorePlatformComponent.Factory factory() {
    return new Factory();
  }

  // Order matters because each create() captures the provider field values at that moment.
  // getContextProvider and getLoggerFactoryProvider must be assigned before the factories that
  // take them, and notificationManagerFacadeProvider before the availability-data factory.
  // Reordering would hand those factories a null provider.
  private void initialize(final CoreLoggingApi coreLoggingApiParam,
      final CorePlatformDependencies corePlatformDependenciesParam) {
    // BluetoothImpl needs no inputs; DoubleCheck makes the first instance the only one this
    // component returns.
    this.bluetoothProvider = DoubleCheck.provider((Provider) BluetoothImpl_Factory.create());
    this.getContextProvider = new ContextProvider(corePlatformDependenciesParam);
    this.getLoggerFactoryProvider = new LoggerFactoryProvider(coreLoggingApiParam);
    // The Impl provider and its DoubleCheck wrapper form a pair: the raw factory builds a new
    // ClipboardImpl on each call, and clipboardProvider caches the first one. The same pairing
    // repeats for geo location, network, the permissions factory, resources, the screen locker,
    // volume and vibration.
    this.clipboardImplProvider = ClipboardImpl_Factory.create(getContextProvider, getLoggerFactoryProvider);
    this.clipboardProvider = DoubleCheck.provider((Provider) clipboardImplProvider);
    // The clock takes no inputs and is memoized, so getClock() always yields the same
    // AndroidClock.
    this.androidClockProvider = DoubleCheck.provider((Provider) AndroidClock_Factory.create());
    this.geoLocationSourceImplProvider = GeoLocationSourceImpl_Factory.create(getContextProvider, getLoggerFactoryProvider);
    this.geoLocationSourceProvider = DoubleCheck.provider((Provider) geoLocationSourceImplProvider);
    this.keyboardVisibilityObserverProvider = DoubleCheck.provider((Provider) KeyboardVisibilityObserverImpl_Factory.create());
    this.networkAvailabilityImplProvider = NetworkAvailabilityImpl_Factory.create(getContextProvider);
    this.networkAvailabilityProvider = DoubleCheck.provider((Provider) networkAvailabilityImplProvider);
    // Memoized so that getPermissionsCache() and the permissions factory below share one cache
    // instance.
    this.permissionsCacheProvider = DoubleCheck.provider((Provider) CorePlatformModule_PermissionsCacheFactory.create(getContextProvider));
    // Memoized for the same reason: the permissions factory and
    // getPermissionsRequestStateProvider() get one request-state instance.
    this.permissionsRequestStateProvider = DoubleCheck.provider((Provider) PermissionsRequestStateProviderImpl_Factory.create());
    // Receives the memoized cache and request-state providers, not fresh factories, so it is
    // handed the same instances the getters expose.
    this.permissionsFactoryImplProvider = PermissionsFactoryImpl_Factory.create(getContextProvider, permissionsCacheProvider, permissionsRequestStateProvider);
    this.permissionsFactoryProvider = DoubleCheck.provider((Provider) permissionsFactoryImplProvider);
    // The factory factory already returns one shared instance of itself; DoubleCheck also caches
    // the listener factory the module returns.
    this.physicalOrientationListenerFactoryProvider = DoubleCheck.provider((Provider) CorePlatformModule_PhysicalOrientationListenerFactoryFactory.create());
    // A single memoized facade that is also fed to the availability-data binding at the end of
    // this method.
    this.notificationManagerFacadeProvider = DoubleCheck.provider((Provider) CorePlatformModule_NotificationManagerFacadeFactory.create(getContextProvider));
    this.resourceProviderImplProvider = ResourceProviderImpl_Factory.create(getContextProvider);
    this.resourceProvider = DoubleCheck.provider((Provider) resourceProviderImplProvider);
    this.screenLockerFactoryImplProvider = ScreenLockerFactoryImpl_Factory.create(getLoggerFactoryProvider);
    this.screenLockerFactoryProvider = DoubleCheck.provider((Provider) screenLockerFactoryImplProvider);
    this.volumeSourceImplProvider = VolumeSourceImpl_Factory.create(getContextProvider);
    this.volumeProvider = DoubleCheck.provider((Provider) volumeSourceImplProvider);
    this.vibrationImplProvider = VibrationImpl_Factory.create(getContextProvider);
    this.vibrationProvider = DoubleCheck.provider((Provider) vibrationImplProvider);
    // Placed last because it depends on notificationManagerFacadeProvider. It is built from the
    // memoized facade on first request and then cached.
    this.notificationsAvailabilityDataProvider = DoubleCheck.provider((Provider) CorePlatformModule_NotificationsAvailabilityDataFactory.create(notificationManagerFacadeProvider));
  }

  @Override
  public Bluetooth getBluetooth() {
    return bluetoothProvider.get();
  }

  @Override
  public Clipboard getClipboard() {
    return clipboardProvider.get();
  }

  @Override
  public PlatformClock getClock() {
    // androidClockProvider is memoized, and AndroidClock is returned through its PlatformClock
    // type.
    return androidClockProvider.get();
  }

  @Override
  public Context getContext() {
    // Uncached: each call asks the dependencies again and throws NullPointerException if they
    // return null.
    return Preconditions.checkNotNullFromComponent(corePlatformDependencies.getContext());
  }

  @Override
  public GeoLocationSource getGeoLocationSource() {
    return geoLocationSourceProvider.get();
  }

  @Override
  public KeyboardVisibilityObserver getKeyboardVisibilityObserver() {
    return keyboardVisibilityObserverProvider.get();
  }

  @Override
  public NetworkAvailability getNetworkAvailability() {
    return networkAvailabilityProvider.get();
  }

  @Override
  public NotificationManagerFacade getNotificationManagerFacade() {
    // The same instance that notificationsAvailabilityDataProvider was built from.
    return notificationManagerFacadeProvider.get();
  }

  @Override
  public NotificationsAvailabilityData getNotificationsAvailabilityData() {
    return notificationsAvailabilityDataProvider.get();
  }

  @Override
  public PermissionsCache getPermissionsCache() {
    return permissionsCacheProvider.get();
  }

  @Override
  public PermissionsFactory getPermissionsFactory() {
    // The first call builds PermissionsFactoryImpl, which also triggers creation of the shared
    // cache and request state if they do not exist yet.
    return permissionsFactoryProvider.get();
  }

  @Override
  public PermissionsRequestStateProvider getPermissionsRequestStateProvider() {
    return permissionsRequestStateProvider.get();
  }

  @Override
  public PhysicalOrientationListenerFactory getPhysicalOrientationListenerFactory() {
    return physicalOrientationListenerFactoryProvider.get();
  }

  @Override
  public ResourceProvider getResourceProvider() {
    return resourceProvider.get();
  }

  @Override
  public ScreenLockerFactory getScreenLockerFactory() {
    return screenLockerFactoryProvider.get();
  }

  @Override
  public Vibration getVibration() {
    return vibrationProvider.get();
  }

  @Override
  public VolumeSource getVolumeSource() {
    return volumeProvider.get();
  }

  // Rejects null inputs with NullPointerException before any provider is built.
  private static final class Factory implements CorePlatformComponent.Factory {
    @Override
    public CorePlatformComponent create(CoreLoggingApi coreLoggingApi,
        CorePlatformDependencies corePlatformDependencies) {
      Preconditions.checkNotNull(coreLoggingApi);
      Preconditions.checkNotNull(corePlatformDependencies);
      return new DaggerCorePlatformComponent(coreLoggingApi, corePlatformDependencies);
    }
  }

  // Adapts CorePlatformDependencies.getContext() to a Provider so factories can take it. A null
  // Context throws NullPointerException only when get() is called, not during wiring.
  private static final class ContextProvider implements Provider<Context> {
    private final CorePlatformDependencies corePlatformDependencies;

    ContextProvider(CorePlatformDependencies corePlatformDependencies) {
      this.corePlatformDependencies = corePlatformDependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(corePlatformDependencies.getContext());
    }
  }

  // The same adapter for the LoggerFactory from CoreLoggingApi, resolved on each get(). Because
  // its users are memoized, it is called when clipboard, geo location or screen locker is first
  // built.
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
