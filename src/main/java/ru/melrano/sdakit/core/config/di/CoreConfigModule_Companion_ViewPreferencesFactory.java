/*
 * Supplies SharedPreferences by passing a Context from its provider to
 * CoreConfigModule.Companion.viewPreferences and rejecting a null result. The static
 * viewPreferences method serves callers that already hold a Context.
 */
package ru.melrano.sdakit.core.config.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreConfigModule_Companion_ViewPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public CoreConfigModule_Companion_ViewPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // A new Context is fetched on each call, and no result is kept. The component wraps this
    // factory in DoubleCheck to get a single shared instance.
    return viewPreferences(contextProvider.get());
  }

  public static CoreConfigModule_Companion_ViewPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new CoreConfigModule_Companion_ViewPreferencesFactory(contextProvider);
  }

  public static SharedPreferences viewPreferences(Context context) {
    // Throws a NullPointerException if the module returns null preferences.
    return Preconditions.checkNotNullFromProvides(CoreConfigModule.Companion.viewPreferences(context));
  }
}
