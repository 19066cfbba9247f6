package ru.melrano.sdakit.smartapps.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * The smart apps' openings and closings, as the screens that run them report them.
 */
internal class SmartAppStartObserverImpl : SmartAppStartObserver {

    private val opened = PublishSubject.create<Any>()
    private val spinnerOpened = PublishSubject.create<Any>()
    private val closed = PublishSubject.create<AppInfo>()
    private val continued = PublishSubject.create<Any>()
    private val interrupted = PublishSubject.create<Any>()

    fun onOpened(appInfo: AppInfo) = opened.onNext(appInfo)

    fun onSpinnerOpened() = spinnerOpened.onNext(Unit)

    fun onClosed(appInfo: AppInfo) = closed.onNext(appInfo)

    fun onContinued(appInfo: AppInfo) = continued.onNext(appInfo)

    fun onInterrupted() = interrupted.onNext(Unit)

    override fun observeSmartAppOpened(): Observable<Any> = opened

    override fun observeSmartAppSpinnerOpened(): Observable<Any> = spinnerOpened

    override fun observeSmartAppClosed(): Observable<Any> = closed.map { it }

    override fun observeSmartAppClosed(appInfo: AppInfo): Observable<Any> = closed.filter { it == appInfo }.map { it }

    override fun observeSmartAppContinued(): Observable<Any> = continued

    override fun observeSmartAppInterrupt(): Observable<Any> = interrupted

    /** Keeps no state beyond its subscribers, so there is nothing to reset. */
    override fun reset() = Unit
}
