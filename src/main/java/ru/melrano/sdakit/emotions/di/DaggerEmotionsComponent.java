package ru.melrano.sdakit.emotions.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.emotions.domain.EmotionViewModelFactory;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerEmotionsComponent implements EmotionsComponent {
  private Provider<EmotionViewModelFactory> emotionViewModelFactoryProvider;

  private DaggerEmotionsComponent() {
    this.emotionViewModelFactoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        EmotionsModule.INSTANCE.emotionViewModelFactory()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public EmotionViewModelFactory getEmotionViewModelFactory() {
    return emotionViewModelFactoryProvider.get();
  }

  public static final class Builder {
    private MessagesProcessingApi messagesProcessingApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder messagesProcessingApi(MessagesProcessingApi messagesProcessingApi) {
      this.messagesProcessingApi = Preconditions.checkNotNull(messagesProcessingApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public EmotionsComponent build() {
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerEmotionsComponent();
    }
  }
}
