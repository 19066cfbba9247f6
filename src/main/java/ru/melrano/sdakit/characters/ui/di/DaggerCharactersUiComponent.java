package ru.melrano.sdakit.characters.ui.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.characters.ui.presentation.DarkFullscreenPainter;
import ru.melrano.sdakit.characters.ui.presentation.FullscreenGradientPainter;
import ru.melrano.sdakit.characters.ui.presentation.FullscreenPainter;
import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.themes.di.ThemesApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerCharactersUiComponent implements CharactersUiComponent {
  private Provider<FullscreenGradientPainter> fullscreenGradientPainterProvider;

  private Provider<DarkFullscreenPainter> darkFullscreenPainterProvider;

  private DaggerCharactersUiComponent(final CharactersApi charactersApiParam) {
    this.fullscreenGradientPainterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        CharactersUiModule.INSTANCE.fullscreenGradientPainter(
            Preconditions.checkNotNullFromComponent(charactersApiParam.getCharacterObserver()))));
    this.darkFullscreenPainterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        CharactersUiModule.INSTANCE.darkFullscreenPainter()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public FullscreenPainter getFullscreenGradientPainter() {
    return fullscreenGradientPainterProvider.get();
  }

  @Override
  public FullscreenPainter getDarkFullscreenPainter() {
    return darkFullscreenPainterProvider.get();
  }

  public static final class Builder {
    private CharactersApi charactersApi;

    private CorePlatformApi corePlatformApi;

    private DialogConfigApi dialogConfigApi;

    private ThemesApi themesApi;

    private Builder() {
    }

    public Builder charactersApi(CharactersApi charactersApi) {
      this.charactersApi = Preconditions.checkNotNull(charactersApi);
      return this;
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public Builder themesApi(ThemesApi themesApi) {
      this.themesApi = Preconditions.checkNotNull(themesApi);
      return this;
    }

    public CharactersUiComponent build() {
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(themesApi, ThemesApi.class);
      return new DaggerCharactersUiComponent(charactersApi);
    }
  }
}
