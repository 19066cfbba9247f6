/*
 * Supplies ImageUrlCorrectnessImpl objects, which need no dependencies; create() returns one
 * shared factory from a lazily loaded holder class, while get() still constructs a new instance on
 * each call.
 */
package ru.melrano.sdakit.core.graphics.domain;

import dagger.internal.Factory;

public final class ImageUrlCorrectnessImpl_Factory implements Factory<ImageUrlCorrectnessImpl> {
  @Override
  public ImageUrlCorrectnessImpl get() {
    return newInstance();
  }

  public static ImageUrlCorrectnessImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ImageUrlCorrectnessImpl newInstance() {
    return new ImageUrlCorrectnessImpl();
  }

  private static final class InstanceHolder {
    private static final ImageUrlCorrectnessImpl_Factory INSTANCE = new ImageUrlCorrectnessImpl_Factory();
  }
}
