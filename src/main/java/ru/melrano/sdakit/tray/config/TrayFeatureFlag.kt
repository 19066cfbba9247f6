/*
 * Supplies tray settings with defaults: tray disabled, not round, no title when focused, empty
 * name and URI maps, and two app lists where the round-on list extends the round-off one.
 */
package ru.melrano.sdakit.tray.config

import androidx.annotation.Keep
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import io.reactivex.Observable

/**
 * Config for tray
 */
@Keep
interface TrayFeatureFlag: FeatureFlag {
    val trayItemsDisplayNames: Map<String, String>
        get() = emptyMap()
    val appsListRoundTrayOff: List<String>
        get() = listOf("catalog", "grocery")
    val appsListRoundTrayOn: List<String>
        get() = listOf("catalog", "grocery", "sberEats", "marketplace", "spasibo")
    val uriToPackageNameMap: Map<String, String>
        get() = emptyMap()
    val clearTrayOnReboot: Boolean
        get() = false
    /**
     * Observable.just emits its single value and then completes.
     */
    val showTrayAppTitleWhenFocused: Observable<Boolean>
        get() = Observable.just(false)
    val isEnabled: Observable<Boolean>
        get() = Observable.just(false)
    val isRound: Boolean
        get() = false
}
