package ru.melrano.sdakit.smartapps.domain

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.AppInfo

import tg.q_2

@Keep
public interface SmartAppStartObserver {

    /**
     * Emissions are typed Any, so subscribers should rely only on the fact that an event occurred.
     */
    public fun observeSmartAppOpened(): q_2<Any>

    public fun observeSmartAppSpinnerOpened(): q_2<Any>

    public fun observeSmartAppClosed(): q_2<Any>

    public fun observeSmartAppClosed(appInfo: AppInfo): q_2<Any>

    public fun observeSmartAppContinued(): q_2<Any>

    public fun observeSmartAppInterrupt(): q_2<Any>

    public fun reset()
}
