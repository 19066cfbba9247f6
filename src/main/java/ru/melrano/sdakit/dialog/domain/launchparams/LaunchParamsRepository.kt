package ru.melrano.sdakit.dialog.domain.launchparams

import androidx.annotation.Keep

/**
 * Keeps the launch params that came before the assistant's screen could take them.
 */
@Keep
interface LaunchParamsRepository {

    /**
     * The params not taken yet, if any; taking them clears them.
     */
    fun takePending(): LaunchParams?
}
