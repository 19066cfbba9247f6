package modern.payments.ble.data.manager

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import modern.payments.ble.api.model.BleTerminalModel
import modern.payments.ble.domain.wrapper.SystemClockWrapper
import modern.payments.ble.manager.BlackListManager

/**
 * Terminal addresses with the elapsedRealtime at which they were skipped.
 */
internal class BlackListManagerImpl(
    val scope: CoroutineScope,
    val systemClockWrapper: SystemClockWrapper,
) : BlackListManager {

    val blackList: MutableMap<String, Long> = ConcurrentHashMap()

    @Volatile
    var currentTerminal: String? = null

    @Volatile
    var timerJob: Job? = null

    override fun isBlocked(address: String): Boolean = blackList.containsKey(address)

    override fun setConnectedTerminal(terminal: BleTerminalModel) {
        currentTerminal = terminal.address
    }

    /**
     * Waits [ignoringTime], then unblocks every terminal skipped at least that long ago.
     */
    suspend fun runUnblockTimer(ignoringTime: Long) {
        try {
            delay(ignoringTime)
            val now = systemClockWrapper.elapsedRealtime()
            blackList.entries.removeAll { (_, skippedAt) -> now - skippedAt >= ignoringTime }
        } finally {
            timerJob = null
        }
    }
}
