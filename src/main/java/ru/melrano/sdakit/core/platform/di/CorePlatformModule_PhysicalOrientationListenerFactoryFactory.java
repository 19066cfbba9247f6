/*
 * Hands out the module's PhysicalOrientationListenerFactory. The binding takes no inputs, so this
 * factory keeps no state and create() always returns one shared instance.
 */
package ru.melrano.sdakit.core.platform.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.platform.domain.orientation.PhysicalOrientationListenerFactory;

public final class CorePlatformModule_PhysicalOrientationListenerFactoryFactory implements Factory<PhysicalOrientationListenerFactory> {
  @Override
  public PhysicalOrientationListenerFactory get() {
    return physicalOrientationListenerFactory();
  }

  public static CorePlatformModule_PhysicalOrientationListenerFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhysicalOrientationListenerFactory physicalOrientationListenerFactory() {
    return Preconditions.checkNotNullFromProvides(CorePlatformModule.INSTANCE.physicalOrientationListenerFactory());
  }

  /**
   * The holder class defers creating the shared instance until create() first touches it. JVM
   * class initialization makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final CorePlatformModule_PhysicalOrientationListenerFactoryFactory INSTANCE = new CorePlatformModule_PhysicalOrientationListenerFactoryFactory();
  }
}
