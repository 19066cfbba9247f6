package ru.melrano.sdakit.assistant.analytics.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.assistant.analytics.domain.CanvasAppPerformanceLogger;
import ru.melrano.sdakit.assistant.analytics.domain.CanvasAppPerformanceLoggerImpl;
import ru.melrano.sdakit.assistant.analytics.domain.CanvasAppPerformanceLoggerImpl_Factory;
import ru.melrano.sdakit.core.performance.logger.PerformanceLogger;
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAssistantAnalyticsComponent implements AssistantAnalyticsComponent {
  private final DaggerAssistantAnalyticsComponent assistantAnalyticsComponent = this;

  private Provider<CanvasAppPerformanceLogger> canvasAppPerformanceLoggerProvider;

  private DaggerAssistantAnalyticsComponent(PerformanceLoggerApi corePerformanceLoggerApiParam) {

    initialize(corePerformanceLoggerApiParam);

  }

  public static AssistantAnalyticsComponent.Factory factory() {
    return new Factory();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final PerformanceLoggerApi corePerformanceLoggerApiParam) {
    Provider<PerformanceLogger> getPerformanceLoggerProvider = new PerformanceLoggerProvider(corePerformanceLoggerApiParam);
    this.canvasAppPerformanceLoggerProvider = DoubleCheck.provider((Provider) CanvasAppPerformanceLoggerImpl_Factory.create(getPerformanceLoggerProvider));
  }

  @Override
  public CanvasAppPerformanceLogger getLogger() {
    return canvasAppPerformanceLoggerProvider.get();
  }

  private static final class Factory implements AssistantAnalyticsComponent.Factory {
    @Override
    public AssistantAnalyticsApi create(PerformanceLoggerApi corePerformanceLoggerApi) {
      Preconditions.checkNotNull(corePerformanceLoggerApi);
      return new DaggerAssistantAnalyticsComponent(corePerformanceLoggerApi);
    }
  }

  private static final class PerformanceLoggerProvider implements Provider<PerformanceLogger> {
    private final PerformanceLoggerApi performanceLoggerApi;

    PerformanceLoggerProvider(PerformanceLoggerApi performanceLoggerApi) {
      this.performanceLoggerApi = performanceLoggerApi;
    }

    @Override
    public PerformanceLogger get() {
      return Preconditions.checkNotNullFromComponent(performanceLoggerApi.getPerformanceLogger());
    }
  }
}
