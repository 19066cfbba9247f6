package ru.melrano.sdakit.multiactivity.di

import android.content.Context
import android.os.Build
import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.multiactivity.domain.ActivityRegistry
import ru.melrano.sdakit.multiactivity.domain.ActivityStarter
import ru.melrano.sdakit.multiactivity.domain.ActivityStarterImpl
import ru.melrano.sdakit.multiactivity.domain.ActivityTasksHolder
import ru.melrano.sdakit.multiactivity.domain.ActivityTasksHolderImpl
import ru.melrano.sdakit.multiactivity.domain.TaskResolver
import ru.melrano.sdakit.multiactivity.domain.TaskResolverImpl
import ru.melrano.sdakit.multiactivity.domain.postq.PostQActivityRegistry
import ru.melrano.sdakit.multiactivity.domain.preq.PreQActivityRegistry

@Module
internal object MultiActivityModule {

    @[Provides ProjectScope]
    fun activityTasksHolder(): ActivityTasksHolder = ActivityTasksHolderImpl()

    /** Before Q the tasks are kept by the registry; from Q on the system tells them. */
    @[Provides ProjectScope]
    fun activityRegistry(activityTasksHolder: ActivityTasksHolder): ActivityRegistry =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PreQActivityRegistry(activityTasksHolder)
        } else {
            PostQActivityRegistry()
        }

    @[Provides ProjectScope]
    fun taskResolver(@AppContext context: Context, activityTasksHolder: ActivityTasksHolder): TaskResolver =
        TaskResolverImpl(context, activityTasksHolder)

    @[Provides ProjectScope]
    fun activityStarter(@AppContext context: Context): ActivityStarter = ActivityStarterImpl(context)
}
