package modern.payments.ble.timer

import kotlinx.coroutines.Job

/**
 * Holds the one pending timeout of the SDK; the owner cancels it before setting another.
 */
class Timer {
    var job: Job? = null
}
