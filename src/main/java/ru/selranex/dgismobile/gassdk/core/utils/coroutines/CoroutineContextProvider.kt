/*
 * Abstracts the background and main coroutine contexts behind a replaceable interface.
 */
package ru.selranex.dgismobile.gassdk.core.utils.coroutines

import kotlin.coroutines.CoroutineContext

interface CoroutineContextProvider {

    val bgContext: CoroutineContext

    val mainContext: CoroutineContext
}
