/*
 * Creates BuildConfigWrapperImpl objects with no inputs. get() and newInstance() each return a new
 * object, so any single-instance behaviour comes from a wrapper such as DoubleCheck.
 */
package ru.melrano.sdakit.core.config.domain;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BuildConfigWrapperImpl_Factory implements Factory<BuildConfigWrapperImpl> {
  @Override
  public BuildConfigWrapperImpl get() {
    return newInstance();
  }

  public static BuildConfigWrapperImpl_Factory create() {
    // The holder class delays building the one shared factory until create is first called. JVM
    // class initialization makes that delayed setup thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static BuildConfigWrapperImpl newInstance() {
    return new BuildConfigWrapperImpl();
  }

  private static final class InstanceHolder {
    private static final BuildConfigWrapperImpl_Factory INSTANCE = new BuildConfigWrapperImpl_Factory();
  }
}
