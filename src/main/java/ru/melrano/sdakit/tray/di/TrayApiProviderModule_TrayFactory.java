/*
 * Supplies the tray ApiProvider by delegating to the TrayApiProviderModule singleton, with a null
 * check on its result. One shared factory instance serves every create() call, and each get() asks
 * the module again.
 */
package ru.melrano.sdakit.tray.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.melrano.sdakit.core.di.platform.ApiProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrayApiProviderModule_TrayFactory implements Factory<ApiProvider> {
  @Override
  public ApiProvider get() {
    return tray();
  }

  public static TrayApiProviderModule_TrayFactory create() {
    // The holder class is only initialized on the first create() call, and JVM class
    // initialization makes that single instance thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static ApiProvider tray() {
    return Preconditions.checkNotNullFromProvides(TrayApiProviderModule.INSTANCE.tray());
  }

  private static final class InstanceHolder {
    private static final TrayApiProviderModule_TrayFactory INSTANCE = new TrayApiProviderModule_TrayFactory();
  }
}
