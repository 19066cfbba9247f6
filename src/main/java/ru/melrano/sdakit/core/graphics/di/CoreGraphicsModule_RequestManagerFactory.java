/*
 * Provides a Glide RequestManager taken from a GraphicsManagerHolder, the same type the
 * manager-holder factory produces, by delegating to CoreGraphicsModule.requestManager. The holder
 * is resolved from its provider on every get() call.
 */
package ru.melrano.sdakit.core.graphics.di;

import com.bumptech.glide.RequestManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.graphics.domain.GraphicsManagerHolder;

public final class CoreGraphicsModule_RequestManagerFactory implements Factory<RequestManager> {
  private final Provider<GraphicsManagerHolder> holderProvider;

  public CoreGraphicsModule_RequestManagerFactory(
      Provider<GraphicsManagerHolder> holderProvider) {
    this.holderProvider = holderProvider;
  }

  @Override
  public RequestManager get() {
    return requestManager(holderProvider.get());
  }

  public static CoreGraphicsModule_RequestManagerFactory create(
      Provider<GraphicsManagerHolder> holderProvider) {
    return new CoreGraphicsModule_RequestManagerFactory(holderProvider);
  }

  public static RequestManager requestManager(GraphicsManagerHolder holder) {
    // A null RequestManager from the module causes an exception here, so injection sites never
    // receive null.
    return Preconditions.checkNotNullFromProvides(CoreGraphicsModule.INSTANCE.requestManager(holder));
  }
}
