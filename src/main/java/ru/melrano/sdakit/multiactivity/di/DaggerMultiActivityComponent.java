package ru.melrano.sdakit.multiactivity.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.melrano.sdakit.core.platform.di.CorePlatformApi;
import ru.melrano.sdakit.multiactivity.domain.ActivityRegistry;
import ru.melrano.sdakit.multiactivity.domain.ActivityStarter;
import ru.melrano.sdakit.multiactivity.domain.ActivityTasksHolder;
import ru.melrano.sdakit.multiactivity.domain.TaskResolver;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerMultiActivityComponent implements MultiActivityComponent {
  private Provider<ActivityTasksHolder> activityTasksHolderProvider;

  private Provider<ActivityRegistry> activityRegistryProvider;

  private Provider<TaskResolver> taskResolverProvider;

  private Provider<ActivityStarter> activityStarterProvider;

  private DaggerMultiActivityComponent(CorePlatformApi corePlatformApiParam) {
    this.activityTasksHolderProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MultiActivityModule.INSTANCE.activityTasksHolder()));
    this.activityRegistryProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MultiActivityModule.INSTANCE.activityRegistry(activityTasksHolderProvider.get())));
    this.taskResolverProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MultiActivityModule.INSTANCE.taskResolver(
            Preconditions.checkNotNullFromComponent(corePlatformApiParam.getContext()),
            activityTasksHolderProvider.get())));
    this.activityStarterProvider = DoubleCheck.provider(() -> Preconditions.checkNotNullFromProvides(
        MultiActivityModule.INSTANCE.activityStarter(
            Preconditions.checkNotNullFromComponent(corePlatformApiParam.getContext()))));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ActivityRegistry getActivityRegistry() {
    return activityRegistryProvider.get();
  }

  @Override
  public TaskResolver getTaskResolver() {
    return taskResolverProvider.get();
  }

  @Override
  public ActivityStarter getActivityStarter() {
    return activityStarterProvider.get();
  }

  public static final class Builder {
    private CorePlatformApi corePlatformApi;

    private Builder() {
    }

    public Builder corePlatformApi(CorePlatformApi corePlatformApi) {
      this.corePlatformApi = Preconditions.checkNotNull(corePlatformApi);
      return this;
    }

    public MultiActivityComponent build() {
      Preconditions.checkBuilderRequirement(corePlatformApi, CorePlatformApi.class);
      return new DaggerMultiActivityComponent(corePlatformApi);
    }
  }
}
