/*
 * Suspending wrapper for the callback-style signIn: the coroutine suspends until the callback
 * runs, then returns the string it received.
 */
@file:JvmName("AuthManagerKt")

package ru.selranex.dgismobile.gassdk.core.managers.auth

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AuthManager.signIn(companyId: String): String =
    suspendCancellableCoroutine { cont ->
        signIn(companyId) { result -> cont.resume(result) }
    }
