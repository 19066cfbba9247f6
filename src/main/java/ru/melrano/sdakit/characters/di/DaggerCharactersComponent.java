package ru.melrano.sdakit.characters.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi;
import ru.melrano.sdakit.characters.domain.CharacterMessageProcessor;
import ru.melrano.sdakit.characters.domain.CharacterModel;
import ru.melrano.sdakit.characters.domain.CharacterObserver;
import ru.melrano.sdakit.characters.domain.CharacterUpdater;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCharactersComponent implements CharactersComponent {
  private Provider<CharacterModel> characterModelProvider;

  private Provider<CharacterMessageProcessor> characterMessageProcessorProvider;

  private DaggerCharactersComponent() {
    this.characterModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        CharactersModule.INSTANCE.characterModel()));
    // The updater is bound to the model, so the processor changes the character the observer reports.
    this.characterMessageProcessorProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        CharactersModule.INSTANCE.characterMessageProcessor(characterModelProvider.get())));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CharacterObserver getCharacterObserver() {
    return characterModelProvider.get();
  }

  @Override
  public CharacterUpdater getCharacterUpdater() {
    return characterModelProvider.get();
  }

  @Override
  public CharacterMessageProcessor getCharacterMessageProcessor() {
    return characterMessageProcessorProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private MessagesProcessingApi messagesProcessingApi;

    private ThreadingRxApi threadingRxApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder messagesProcessingApi(MessagesProcessingApi messagesProcessingApi) {
      this.messagesProcessingApi = Preconditions.checkNotNull(messagesProcessingApi);
      return this;
    }

    public Builder threadingRxApi(ThreadingRxApi threadingRxApi) {
      this.threadingRxApi = Preconditions.checkNotNull(threadingRxApi);
      return this;
    }

    public CharactersComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(messagesProcessingApi, MessagesProcessingApi.class);
      Preconditions.checkBuilderRequirement(threadingRxApi, ThreadingRxApi.class);
      return new DaggerCharactersComponent();
    }
  }
}
