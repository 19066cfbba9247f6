package modern.payments.ble.domain.state

import De.m_2
import me.m0_2

internal interface StateHandler {
    val measurement: m0_2
    /**
     * Suspending, so callers must invoke it from a coroutine.
     */
    suspend fun handle(event: m_2)
}
