package ru.evlatix.services.assistant.host.webview.scaling.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.tordabex.mobile.core.assistantb2c.sdk.viewport.ViewPortTargetWidthProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerWebViewScalingComponent implements WebViewScalingComponent {
  private Provider<ViewPortTargetWidthProvider> viewPortTargetWidthProvider;

  private DaggerWebViewScalingComponent(
      WebViewScalingDependencies webViewScalingDependenciesParam) {
    this.viewPortTargetWidthProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        WebViewScalingModule.INSTANCE.viewPortTargetWidthProvider(webViewScalingDependenciesParam)));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ViewPortTargetWidthProvider getViewPortTargetWidthProvider() {
    return viewPortTargetWidthProvider.get();
  }

  public static final class Builder {
    private WebViewScalingDependencies webViewScalingDependencies;

    private Builder() {
    }

    public Builder webViewScalingDependencies(
        WebViewScalingDependencies webViewScalingDependencies) {
      this.webViewScalingDependencies = Preconditions.checkNotNull(webViewScalingDependencies);
      return this;
    }

    public WebViewScalingComponent build() {
      Preconditions.checkBuilderRequirement(webViewScalingDependencies, WebViewScalingDependencies.class);
      return new DaggerWebViewScalingComponent(webViewScalingDependencies);
    }
  }
}
