package ru.melrano.sdakit.assistant.analytics.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melrano.sdakit.core.performance.logger.PerformanceLogger;

public final class CanvasAppPerformanceLoggerImpl_Factory implements Factory<CanvasAppPerformanceLoggerImpl> {
  private final Provider<PerformanceLogger> performanceLoggerProvider;

  public CanvasAppPerformanceLoggerImpl_Factory(Provider<PerformanceLogger> performanceLoggerProvider) {
    this.performanceLoggerProvider = performanceLoggerProvider;
  }

  @Override
  public CanvasAppPerformanceLoggerImpl get() {
    return newInstance(performanceLoggerProvider.get());
  }

  public static CanvasAppPerformanceLoggerImpl_Factory create(
      Provider<PerformanceLogger> performanceLoggerProvider) {
    return new CanvasAppPerformanceLoggerImpl_Factory(performanceLoggerProvider);
  }

  public static CanvasAppPerformanceLoggerImpl newInstance(PerformanceLogger performanceLogger) {
    return new CanvasAppPerformanceLoggerImpl(performanceLogger);
  }
}
