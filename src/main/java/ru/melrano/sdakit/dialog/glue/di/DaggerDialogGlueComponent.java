package ru.melrano.sdakit.dialog.glue.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.logging.di.CoreLoggingApi;
import ru.melrano.sdakit.dialog.glue.domain.AssistantExpandModel;
import ru.melrano.sdakit.dialog.glue.domain.DialogInsetsRepository;
import ru.melrano.sdakit.dialog.glue.domain.ShowMessageModel;
import ru.melrano.sdakit.dialog.glue.domain.SmartAppOpenModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerDialogGlueComponent implements DialogGlueComponent {
  private Provider<AssistantExpandModel> assistantExpandModelProvider;

  private Provider<SmartAppOpenModel> smartAppOpenModelProvider;

  private Provider<ShowMessageModel> showMessageModelProvider;

  private Provider<DialogInsetsRepository> dialogInsetsRepositoryProvider;

  private DaggerDialogGlueComponent() {
    this.assistantExpandModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogGlueModule.INSTANCE.assistantExpandModel()));
    this.smartAppOpenModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogGlueModule.INSTANCE.smartAppOpenModel()));
    this.showMessageModelProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogGlueModule.INSTANCE.showMessageModel()));
    this.dialogInsetsRepositoryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        DialogGlueModule.INSTANCE.dialogInsetsRepository()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public AssistantExpandModel getAssistantExpandModel() {
    return assistantExpandModelProvider.get();
  }

  @Override
  public SmartAppOpenModel getSmartAppOpenModel() {
    return smartAppOpenModelProvider.get();
  }

  @Override
  public ShowMessageModel getShowMessageModel() {
    return showMessageModelProvider.get();
  }

  @Override
  public DialogInsetsRepository getDialogInsetsRepository() {
    return dialogInsetsRepositoryProvider.get();
  }

  public static final class Builder {
    private CoreLoggingApi coreLoggingApi;

    private Builder() {
    }

    public Builder coreLoggingApi(CoreLoggingApi coreLoggingApi) {
      this.coreLoggingApi = Preconditions.checkNotNull(coreLoggingApi);
      return this;
    }

    public DialogGlueComponent build() {
      Preconditions.checkBuilderRequirement(coreLoggingApi, CoreLoggingApi.class);
      return new DaggerDialogGlueComponent();
    }
  }
}
