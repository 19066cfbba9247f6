/*
 * Publishes the shared dispatcher set and an application-wide coroutine scope, which carries the
 * GlobalCoroutineScope qualifier to tell it apart from other scopes.
 */
package ru.melrano.sdakit.base.core.threading.coroutines.di

import kotlinx.coroutines.CoroutineScope
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.di.GlobalCoroutineScope
import ru.melrano.sdakit.core.di.platform.Api

interface ThreadingCoroutineApi : Api {

    val coroutineDispatchers: CoroutineDispatchers

    @GlobalCoroutineScope
    val globalCoroutineScope: CoroutineScope

}
