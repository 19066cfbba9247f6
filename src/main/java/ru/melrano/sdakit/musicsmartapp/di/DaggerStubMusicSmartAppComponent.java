package ru.melrano.sdakit.musicsmartapp.di;

import com.bumptech.glide.module.LibraryGlideModule;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import ru.melrano.sdakit.musicsmartapp.domain.AudioContentListRepository;
import ru.melrano.sdakit.musicsmartapp.domain.MusicAssistantListener;
import ru.melrano.sdakit.musicsmartapp.domain.MusicDeepLinkHandler;
import ru.melrano.sdakit.musicsmartapp.domain.OnHostLogoutUseCase;
import ru.melrano.sdakit.musicsmartapp.domain.PlayerControlUseCases;
import ru.melrano.sdakit.musicsmartapp.domain.PlayerStateRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerStubMusicSmartAppComponent implements StubMusicSmartAppComponent {
  private final Provider<MusicDeepLinkHandler> musicDeepLinkHandlerProvider = DoubleCheck.provider(
      (Provider<MusicDeepLinkHandler>) StubMusicSmartAppModule.INSTANCE::musicDeepLinkHandler);

  private final Provider<MusicAssistantListener> musicAssistantListenerProvider = DoubleCheck.provider(
      (Provider<MusicAssistantListener>) StubMusicSmartAppModule.INSTANCE::musicAssistantListener);

  private final Provider<OnHostLogoutUseCase> onHostLogoutUseCaseProvider = DoubleCheck.provider(
      (Provider<OnHostLogoutUseCase>) StubMusicSmartAppModule.INSTANCE::onHostLogoutUseCase);

  private final Provider<LibraryGlideModule> musicGlideModuleProvider = DoubleCheck.provider(
      (Provider<LibraryGlideModule>) StubMusicSmartAppModule.INSTANCE::musicGlideModule);

  private final Provider<PlayerControlUseCases> playerControlUseCasesProvider = DoubleCheck.provider(
      (Provider<PlayerControlUseCases>) StubMusicSmartAppModule.INSTANCE::playerControlUseCases);

  private final Provider<PlayerStateRepository> playerStateRepositoryProvider = DoubleCheck.provider(
      (Provider<PlayerStateRepository>) StubMusicSmartAppModule.INSTANCE::playerStateRepository);

  private final Provider<AudioContentListRepository> audioContentListRepositoryProvider = DoubleCheck.provider(
      (Provider<AudioContentListRepository>) StubMusicSmartAppModule.INSTANCE::audioContentListRepository);

  private DaggerStubMusicSmartAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public MusicDeepLinkHandler getMusicDeepLinkHandler() {
    return musicDeepLinkHandlerProvider.get();
  }

  @Override
  public MusicAssistantListener getMusicAssistantListener() {
    return musicAssistantListenerProvider.get();
  }

  @Override
  public OnHostLogoutUseCase getOnHostLogoutUseCase() {
    return onHostLogoutUseCaseProvider.get();
  }

  @Override
  public LibraryGlideModule getMusicGlideModule() {
    return musicGlideModuleProvider.get();
  }

  @Override
  public PlayerControlUseCases getPlayerControlUseCases() {
    return playerControlUseCasesProvider.get();
  }

  @Override
  public PlayerStateRepository getPlayerStateRepository() {
    return playerStateRepositoryProvider.get();
  }

  @Override
  public AudioContentListRepository getAudioContentListRepository() {
    return audioContentListRepositoryProvider.get();
  }

  public static final class Builder {
    private Builder() {
    }

    public StubMusicSmartAppComponent build() {
      return new DaggerStubMusicSmartAppComponent();
    }
  }
}
