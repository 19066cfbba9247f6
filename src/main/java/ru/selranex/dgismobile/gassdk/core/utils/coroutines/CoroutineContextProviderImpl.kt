/*
 * Supplies Dispatchers.IO for background work and Dispatchers.Main for main work. Both are
 * resolved lazily, so a missing main dispatcher fails only on first access.
 */
package ru.selranex.dgismobile.gassdk.core.utils.coroutines

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers

object CoroutineContextProviderImpl : CoroutineContextProvider {

    override val bgContext: CoroutineContext by lazy { Dispatchers.IO }

    override val mainContext: CoroutineContext by lazy { Dispatchers.Main }
}
