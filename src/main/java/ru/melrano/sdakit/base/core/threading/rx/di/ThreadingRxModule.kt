/*
 * Binds the Rx scheduler interfaces to their implementations with no extra provider code;
 * ProjectScope keeps one instance of each per component, and Dagger must be able to construct both
 * implementation classes.
 */
package ru.melrano.sdakit.base.core.threading.rx.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.base.core.threading.rx.domain.AssistantSchedulers
import ru.melrano.sdakit.base.core.threading.rx.domain.AssistantSchedulersImpl
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulersImpl
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
interface ThreadingRxModule {

    @ProjectScope
    @Binds
    fun assistantSchedulers(impl: AssistantSchedulersImpl): AssistantSchedulers

    @ProjectScope
    @Binds
    fun rxSchedulers(impl: RxSchedulersImpl): RxSchedulers

}
