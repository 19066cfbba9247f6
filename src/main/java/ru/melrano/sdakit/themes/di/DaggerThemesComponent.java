package ru.melrano.sdakit.themes.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager;
import ru.melrano.sdakit.themes.ColorProvider;
import ru.melrano.sdakit.themes.ContextThemeProvider;
import ru.melrano.sdakit.themes.DimensProvider;
import ru.melrano.sdakit.themes.ThemeToggle;
import ru.melrano.sdakit.themes.ThemesFeatureFlag;
import ru.melrano.sdakit.themes.ThemesHelper;

/**
 * Object graph of the themes component. The toggle and everything read from it are created once
 * per component and shared.
 */
public final class DaggerThemesComponent implements ThemesComponent {
  private Provider<ThemeToggle> themeToggleProvider;

  private Provider<ThemesHelper> themesHelperProvider;

  private Provider<ContextThemeProvider> contextThemeProvider;

  private Provider<ColorProvider> colorProvider;

  private Provider<DimensProvider> dimensProvider;

  private DaggerThemesComponent(CoreConfigApi coreConfigApiParam) {
    initialize(coreConfigApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final CoreConfigApi coreConfigApiParam) {
    Provider<FeatureFlagManager> getFeatureFlagManagerProvider = () -> Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager());
    Provider<ThemesFeatureFlag> themesFeatureFlagProvider = () -> ThemesModule.INSTANCE.themesFeatureFlag(getFeatureFlagManagerProvider.get());
    this.themeToggleProvider = DoubleCheck.provider(() -> ThemesModule.INSTANCE.themeToggle(themesFeatureFlagProvider.get()));
    this.themesHelperProvider = DoubleCheck.provider(() -> ThemesModule.INSTANCE.themesHelper(themeToggleProvider.get()));
    this.contextThemeProvider = DoubleCheck.provider(() -> ThemesModule.INSTANCE.contextThemeProvider(themesHelperProvider.get()));
    this.colorProvider = DoubleCheck.provider(() -> ThemesColorModule.INSTANCE.colorProvider(themesHelperProvider.get()));
    this.dimensProvider = DoubleCheck.provider(() -> ThemesColorModule.INSTANCE.dimensProvider(themesHelperProvider.get()));
  }

  @Override
  public ContextThemeProvider getContextThemeProvider() {
    return contextThemeProvider.get();
  }

  @Override
  public ThemesHelper getThemesHelper() {
    return themesHelperProvider.get();
  }

  @Override
  public ColorProvider getColorProvider() {
    return colorProvider.get();
  }

  @Override
  public DimensProvider getDimensProvider() {
    return dimensProvider.get();
  }

  @Override
  public ThemeToggle getThemesToggle() {
    return themeToggleProvider.get();
  }

  public static final class Builder {
    private CoreConfigApi coreConfigApi;

    private Builder() {
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public ThemesComponent build() {
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      return new DaggerThemesComponent(coreConfigApi);
    }
  }
}
