package ru.melrano.sdakit.session.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.session.domain.SessionActivityModel
import ru.melrano.sdakit.session.domain.SessionActivityModelImpl
import ru.melrano.sdakit.session.domain.UserActivityWatcher
import ru.melrano.sdakit.session.domain.UserActivityWatcherImpl

@Module
internal interface SessionModule {

    @[Binds ProjectScope]
    fun userActivityWatcher(impl: UserActivityWatcherImpl): UserActivityWatcher

    @[Binds ProjectScope]
    fun sessionActivityModel(impl: SessionActivityModelImpl): SessionActivityModel
}
