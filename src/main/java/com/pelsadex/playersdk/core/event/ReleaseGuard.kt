package com.pelsadex.playersdk.core.event

/** Released flag of an SDK object, read and written under its lock. */
class ReleaseGuard {
    @JvmField
    val lock = Any()

    @JvmField
    var released = false

    /** Throws when the object has been released; call it holding lock. */
    fun checkNotReleased() {
        check(!released) { "already released" }
    }
}

/** Lock shared by SDK builders. */
object SdkBuilderLock {
    @JvmField
    val lock = Any()
}

/** Sign-in error with its code (401: no or blank token). */
class AuthCodeError(@JvmField val code: Int) : com.pelsadex.playersdk.errors.AuthError
