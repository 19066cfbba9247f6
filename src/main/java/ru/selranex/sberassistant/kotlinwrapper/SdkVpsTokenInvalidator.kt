/*
 * Each observeInvalidates call replaces wrapper.tokenReseter with a new PublishSubject and returns
 * it. Invalidations sent through the wrapper reach only the latest subject, and PublishSubject
 * does not replay earlier events.
 */
package ru.selranex.sberassistant.kotlinwrapper

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import ru.melrano.sdakit.vps.config.VpsTokenInvalidator

class SdkVpsTokenInvalidator(private val wrapper: SDKWrapper) : VpsTokenInvalidator {
    override fun observeInvalidates(): Observable<Unit> {
        wrapper.tokenReseter = PublishSubject.create()
        return wrapper.tokenReseter
    }
}
