/*
 * Contract to start cell scanning with an interval and a result callback, and to stop it.
 */
package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.CellScanResult

interface ICellNetworksListener {
    fun start(interval: Long, callback: (CellScanResult) -> Unit)
    fun stop()
}
