package ru.melrano.sdakit.dialog.ui.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.characters.di.CharactersApi;
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi;
import ru.melrano.sdakit.core.config.di.CoreConfigApi;
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.dialog.di.DialogConfigApi;
import ru.melrano.sdakit.dialog.ui.config.DialogUiFeatureFlag;
import ru.melrano.sdakit.dialog.ui.presentation.DialogFocusManager;
import ru.melrano.sdakit.dialog.ui.presentation.DialogUiRouter;
import ru.melrano.sdakit.dialog.ui.presentation.screenstate.ScreenUiVisibilityControllerFactory;
import ru.melrano.sdakit.dialog.ui.presentation.views.background.BackgroundDrawablesRepository;
import ru.melrano.sdakit.state.di.AssistantStateApi;
import ru.melrano.sdakit.themes.di.ThemesApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDialogUiComponent implements DialogUiComponent {
  private Provider<DialogUiRouter> dialogUiRouterProvider;

  private Provider<DialogUiFeatureFlag> dialogUiFeatureFlagProvider;

  private Provider<DialogFocusManager> dialogFocusManagerProvider;

  private Provider<BackgroundDrawablesRepository> backgroundDrawablesRepositoryProvider;

  // Of the seven APIs only the config's feature flags are read; the others are required by the
  // builder and not kept.
  private DaggerDialogUiComponent(final CoreConfigApi coreConfigApiParam) {
    this.dialogUiRouterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogUiModule.INSTANCE.dialogUiRouter()));
    this.dialogUiFeatureFlagProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogUiModule.INSTANCE.dialogUiFeatureFlag(
            Preconditions.checkNotNullFromComponent(coreConfigApiParam.getFeatureFlagManager()))));
    this.dialogFocusManagerProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogUiModule.INSTANCE.dialogFocusManager()));
    this.backgroundDrawablesRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogUiViewModule.INSTANCE.backgroundDrawablesRepository()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DialogUiRouter getDialogUiRouter() {
    return dialogUiRouterProvider.get();
  }

  @Override
  public DialogUiFeatureFlag getDialogUiFeatureFlag() {
    return dialogUiFeatureFlagProvider.get();
  }

  @Override
  public DialogFocusManager getDialogFocusManager() {
    return dialogFocusManagerProvider.get();
  }

  @Override
  public BackgroundDrawablesRepository getBackgroundDrawablesRepository() {
    return backgroundDrawablesRepositoryProvider.get();
  }

  @Override
  public ScreenUiVisibilityControllerFactory getScreenUiVisibilityControllerFactory() {
    return Preconditions.checkNotNullFromProvides(DialogUiViewModule.INSTANCE.screenUiVisibilityControllerFactory());
  }

  public static final class Builder {
    private DialogConfigApi dialogConfigApi;

    private CoreConfigApi coreConfigApi;

    private AssistantStateApi assistantStateApi;

    private ThemesApi themesApi;

    private CharactersApi charactersApi;

    private CharactersUiApi charactersUiApi;

    private CoreLoggingApi coreLoggingApi;

    private Builder() {
    }

    public Builder dialogConfigApi(DialogConfigApi dialogConfigApi) {
      this.dialogConfigApi = Preconditions.checkNotNull(dialogConfigApi);
      return this;
    }

    public Builder coreConfigApi(CoreConfigApi coreConfigApi) {
      this.coreConfigApi = Preconditions.checkNotNull(coreConfigApi);
      return this;
    }

    public Builder assistantStateApi(AssistantStateApi assistantStateApi) {
      this.assistantStateApi = Preconditions.checkNotNull(assistantStateApi);
      return this;
    }

    public Builder themesApi(ThemesApi themesApi) {
      this.themesApi = Preconditions.checkNotNull(themesApi);
      return this;
    }

    public Builder charactersApi(CharactersApi charactersApi) {
      this.charactersApi = Preconditions.checkNotNull(charactersApi);
      return this;
    }

    public Builder charactersUiApi(CharactersUiApi charactersUiApi) {
      this.charactersUiApi = Preconditions.checkNotNull(charactersUiApi);
      return this;
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public DialogUiComponent build() {
      Preconditions.checkBuilderRequirement(dialogConfigApi, DialogConfigApi.class);
      Preconditions.checkBuilderRequirement(coreConfigApi, CoreConfigApi.class);
      Preconditions.checkBuilderRequirement(assistantStateApi, AssistantStateApi.class);
      Preconditions.checkBuilderRequirement(themesApi, ThemesApi.class);
      Preconditions.checkBuilderRequirement(charactersApi, CharactersApi.class);
      Preconditions.checkBuilderRequirement(charactersUiApi, CharactersUiApi.class);
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      return new DaggerDialogUiComponent(coreConfigApi);
    }
  }
}
