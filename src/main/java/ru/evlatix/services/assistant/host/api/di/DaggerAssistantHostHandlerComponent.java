package ru.evlatix.services.assistant.host.api.di;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAssistantHostHandlerComponent implements AssistantHostHandlerComponent {
  private DaggerAssistantHostHandlerComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AssistantHostHandlerComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public AssistantHostHandlerComponent build() {
      return new DaggerAssistantHostHandlerComponent();
    }
  }
}
