/*
 * Provides the dispatcher set and the global scope built from it, with one instance of each per
 * component.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchersImpl
import ru.melrano.sdakit.core.di.GlobalCoroutineScope
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
object ThreadingCoroutineModule {

    @Provides
    @ProjectScope
    fun crtDispatchers(): CoroutineDispatchers = CoroutineDispatchersImpl()

    /**
     * Runs on Dispatchers.Main through the default ui dispatcher; because it uses a plain Job, one
     * failing child cancels the whole scope.
     */
    @Provides
    @ProjectScope
    @GlobalCoroutineScope
    fun globalCoroutineScope(
        coroutineDispatchers: CoroutineDispatchers
    ): CoroutineScope = CoroutineScope(coroutineDispatchers.ui + Job())

}
