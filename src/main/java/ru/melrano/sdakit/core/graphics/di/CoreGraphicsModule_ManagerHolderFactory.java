/*
 * Builds a GraphicsManagerHolder from an Android Context through CoreGraphicsModule. The Context
 * is fetched from its provider only when get() is called, and the static managerHolder method
 * serves callers that already hold a Context.
 */
package ru.melrano.sdakit.core.graphics.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.graphics.domain.GraphicsManagerHolder;

public final class CoreGraphicsModule_ManagerHolderFactory implements Factory<GraphicsManagerHolder> {
  private final Provider<Context> contextProvider;

  public CoreGraphicsModule_ManagerHolderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GraphicsManagerHolder get() {
    return managerHolder(contextProvider.get());
  }

  public static CoreGraphicsModule_ManagerHolderFactory create(Provider<Context> contextProvider) {
    return new CoreGraphicsModule_ManagerHolderFactory(contextProvider);
  }

  public static GraphicsManagerHolder managerHolder(Context context) {
    // The module's result is null-checked, so a null holder fails here with an exception instead
    // of surfacing later.
    return Preconditions.checkNotNullFromProvides(CoreGraphicsModule.INSTANCE.managerHolder(context));
  }
}
