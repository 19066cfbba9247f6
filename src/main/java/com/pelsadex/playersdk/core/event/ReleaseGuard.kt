package com.pelsadex.playersdk.core.event

/** Released flag of an SDK object, read and written under the lock b. */
class ReleaseGuard {
    @JvmField
    val b = Any()

    @JvmField
    var c = false

    /** Throws when the object has been released; call it holding b. */
    fun a() {
        check(!c) { "already released" }
    }
}

/** Lock shared by SDK builders. */
object SdkBuilderLock {
    @JvmField
    val lock = Any()
}

/** Sign-in error with its code (401: no or blank token). */
class AuthCodeError(@JvmField val code: Int) : com.pelsadex.playersdk.errors.AuthError
