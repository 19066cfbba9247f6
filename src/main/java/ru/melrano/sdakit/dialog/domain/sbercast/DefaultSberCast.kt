/*
 * Implements SberCast without behaviour: it reports no visible devices, is never running, and
 * ignores runApp and start calls.
 */
package ru.melrano.sdakit.dialog.domain.sbercast

import io.reactivex.Observable

/**
 * Тупая заглушка.
 */
internal class DefaultSberCast : SberCast {

    /**
     * Each read builds a new observable that emits one empty list and then completes.
     */
    override val visibleDevices: Observable<VisibleDevices>
        get() = Observable.just(VisibleDevices(emptyList()))

    override val isRunning: Boolean = false

    override fun runApp(params: CastParams) {
        // DO NOTHING
    }

    override fun start() {
        // DO NOTHING
    }
}
