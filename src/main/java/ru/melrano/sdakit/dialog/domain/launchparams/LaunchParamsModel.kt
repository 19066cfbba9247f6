package ru.melrano.sdakit.dialog.domain.launchparams

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel

/**
 * Passes the host's launch params to the watchers and keeps the last ones until they are taken.
 */
internal class LaunchParamsModel : LaunchParamsDispatcher, LaunchParamsRepository, LaunchParamsWatcher {

    private val params = PublishSubject.create<LaunchParams>()

    private var pending: LaunchParams? = null

    override fun notifyLaunchData(data: String?, launchReason: VpsMessageReasonModel) {
        notifyLaunchData(LaunchParams(data = data, launchReason = launchReason))
    }

    override fun notifyLaunchData(params: LaunchParams) {
        synchronized(this) { pending = params }
        this.params.onNext(params)
    }

    @Synchronized
    override fun takePending(): LaunchParams? = pending.also { pending = null }

    override fun observeLaunchParams(): Observable<LaunchParams> = params.hide()
}
