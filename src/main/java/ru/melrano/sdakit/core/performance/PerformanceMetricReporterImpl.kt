/*
 * Records performance analytics events tagged with a session id and times each one against the
 * current session. Every public method reads the platform clock on the caller's thread, then hands
 * the rest of the work to a worker on one dedicated thread, so the session fields change and are
 * read in the order the calls arrive. startSession creates a new random session id and a base
 * timestamp. The other methods log a delta from that base, a millisecond timestamp and an event
 * time. report maps request-start triggers onto one event key with request type and trigger
 * params, and writeToAnalytics adds the session id and SDK version to each of those events.
 */
package ru.melrano.sdakit.core.performance

import java.util.UUID
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.toParam
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.logging.utils.Assert
import ru.melrano.sdakit.core.logging.utils.withMessage
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock

class PerformanceMetricReporterImpl(
    private val analytics: Analytics,
    private val buildConfigWrapper: BuildConfigWrapper,
    schedulers: RxSchedulers,
    private val platformClock: PlatformClock,
    loggerFactory: LoggerFactory
) : PerformanceMetricReporter {

    companion object {
        /**
         * Session id sent with any event logged before the first startSession block has run on the
         * worker.
         */
        private const val INITIAL_SESSION_ID = "no_session"
    }

    private val logger = loggerFactory.get("PerformanceMetricReporterImpl")
    /**
     * Every read and write of the three session fields below happens inside blocks run by this
     * worker, which has one thread, so they need no locking and keep the order of calls.
     */
    private val worker = schedulers.createSingleThreadScheduler("evlatix-performance-metrics").createWorker()
    private var sessionId = INITIAL_SESSION_ID
    /**
     * Nanosecond clock value at session start. It stays 0 until startSession runs, so any earlier
     * delta equals the raw clock value in milliseconds.
     */
    private var sessionTimestamp: Long = 0L
    /**
     * Set by every scheduled event; only startSession reads it, and only for the delta in its log
     * line.
     */
    private var lastEventTimestamp: Long = 0

    override fun startSession() {
        // Both clock values are taken before scheduling, so the event reflects when the call was
        // made, not when the worker got to it.
        val timestampNanoSeconds = platformClock.nanoTime()
        val eventTimeMoscowMillis = platformClock.now()
        worker.schedule {
            sessionId = UUID.randomUUID().toString()
            sessionTimestamp = timestampNanoSeconds
            // Nanoseconds become milliseconds by integer division, so 1_999_999 ns gives 1 ms.
            // This delta goes only into the log text; the analytics event always sends delta 0.
            val deltaMilliSeconds = (timestampNanoSeconds - lastEventTimestamp).div(1000000)
            lastEventTimestamp = timestampNanoSeconds
            analytics.logEvent(
                PerformanceEvent.SESSION_START.key,
                toParam("delta", 0L),
                toParam("timestamp", timestampNanoSeconds.div(1000000)),
                toParam("event_time", eventTimeMoscowMillis),
                toParam("session_id", sessionId),
                toParam("sdk_version", buildConfigWrapper.sdkVersion)
            )
            val logInternals = logger.logInternals
            val tag = logger.tag
            // The log text is built and written to the core logger and the log repository only in
            // LOG_ALWAYS mode.
            if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
                val message =
                    "${PerformanceEvent.SESSION_START}: sessionId=[$sessionId] delta=[$deltaMilliSeconds] timestamp=[$sessionTimestamp] event_time=[$eventTimeMoscowMillis]"
                logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
                logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
            }
        }
    }

    override fun onError(errorType: String, errorMessage: String, messageId: Long?) {
        // messageId is passed to toParam even when null, whereas report leaves the message_id
        // param out in that case.
        withTimeStamp { delta, timestamp, eventTime ->
            analytics.logEvent(
                PerformanceEvent.ERROR.key,
                toParam("error_type", errorType),
                toParam("error_message", errorMessage),
                toParam("delta", delta),
                toParam("timestamp", timestamp),
                toParam("event_time", eventTime),
                toParam("session_id", sessionId),
                toParam("sdk_version", buildConfigWrapper.sdkVersion),
                toParam("message_id", messageId),
            )
        }
    }

    override fun onResponseReceived(responseType: ResponseType, messageName: String, messageId: Long) {
        withTimeStamp { delta, timestamp, eventTime ->
            analytics.logEvent(
                PerformanceEvent.RESPONSE_RECEIVED.key,
                toParam("response_type", responseType.key),
                toParam("message_name", messageName),
                toParam("delta", delta),
                toParam("timestamp", timestamp),
                toParam("event_time", eventTime),
                toParam("session_id", sessionId),
                toParam("sdk_version", buildConfigWrapper.sdkVersion),
                toParam("message_id", messageId),
            )
        }
    }

    override fun report(event: PerformanceEvent, messageId: Long?) {
        // The analytics event is sent first and the optional log line second, both on the worker
        // thread.
        withTimeStamp { delta, timestamp, eventTime ->
            processAnalyticsEvent(event, delta, timestamp, eventTime, messageId)
            val messageIdString = messageId
            val logInternals = logger.logInternals
            val tag = logger.tag
            if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
                val message =
                    "${event.name}: sessionId=[$sessionId] delta=[$delta] timestamp=[$timestamp] event_time=[$eventTime] messageId=[$messageIdString]"
                logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
                logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
            }
        }
    }

    private fun processAnalyticsEvent(
        event: PerformanceEvent,
        deltaMilliSeconds: Long,
        timestampMilliSeconds: Long,
        eventTimeMoscowMillis: Long,
        messageId: Long?
    ) {
        // message_id is added only when present. event_time is last in both arrays, so the two
        // arrays differ only by the inserted message_id.
        val baseParams = if (messageId == null) {
            arrayOf(
                toParam("delta", deltaMilliSeconds),
                toParam("timestamp", timestampMilliSeconds),
                toParam("event_time", eventTimeMoscowMillis)
            )
        } else {
            arrayOf(
                toParam("delta", deltaMilliSeconds),
                toParam("timestamp", timestampMilliSeconds),
                toParam("message_id", messageId),
                toParam("event_time", eventTimeMoscowMillis)
            )
        }
        // The six trigger events are all sent under the REQUEST_START key and told apart by
        // request_type and request_trigger. Every other event keeps its own key.
        when (event) {
            PerformanceEvent.SPOTTER ->
                logStartEvent(
                    requestType = RequestType.VOICE,
                    requestTrigger = RequestTrigger.SPOTTER,
                    params = baseParams
                )
            PerformanceEvent.KPSS_CLICK ->
                logStartEvent(
                    requestType = RequestType.VOICE,
                    requestTrigger = RequestTrigger.BUTTON,
                    params = baseParams
                )
            PerformanceEvent.HOST_REQUEST ->
                logStartEvent(
                    requestType = RequestType.VOICE,
                    requestTrigger = RequestTrigger.HOST_REQUEST,
                    params = baseParams
                )
            PerformanceEvent.AUTO_LISTEN ->
                logStartEvent(
                    requestType = RequestType.VOICE,
                    requestTrigger = RequestTrigger.AUTO_LISTENING,
                    params = baseParams
                )
            PerformanceEvent.SHAZAM_REQUEST ->
                logStartEvent(
                    requestType = RequestType.MUSIC,
                    requestTrigger = RequestTrigger.SHAZAM,
                    params = baseParams
                )
            PerformanceEvent.LISTEN_ON_START ->
                logStartEvent(
                    requestType = RequestType.VOICE,
                    requestTrigger = RequestTrigger.LISTEN_ON_START,
                    params = baseParams
                )
            PerformanceEvent.REQUEST_START -> assertAndLogRegularEvent(event.key, baseParams)
            PerformanceEvent.ERROR -> assertAndLogRegularEvent(event.key, baseParams)
            PerformanceEvent.RESPONSE_RECEIVED -> assertAndLogRegularEvent(event.key, baseParams)
            PerformanceEvent.SESSION_START -> assertAndLogRegularEvent(event.key, baseParams)
            else -> logRegularEvent(event.key, baseParams)
        }
    }

    /**
     * If startSession ran at 5_000_000_000 ns and this call reads 5_250_000_000 ns, the block
     * receives delta 250 and timestamp 5250. It updates lastEventTimestamp but never
     * sessionTimestamp, so every delta measures from the session start.
     */
    private fun withTimeStamp(toInvoke: (delta: Long, timestamp: Long, eventTime: Long) -> Unit) {
        val timestampNanoSeconds = platformClock.nanoTime()
        val eventTimeMoscowMillis = platformClock.now()
        worker.schedule {
            lastEventTimestamp = timestampNanoSeconds
            val deltaMilliSeconds = (timestampNanoSeconds - sessionTimestamp).div(1000000)
            toInvoke(deltaMilliSeconds, timestampNanoSeconds.div(1000000), eventTimeMoscowMillis)
        }
    }

    /**
     * sessionId is read when this runs on the worker, so it is the id current at that point in the
     * queue. The session id and SDK version params go after the caller's params.
     */
    private fun writeToAnalytics(key: String, vararg params: Analytics.EventParam) {
        analytics.logEvent(
            key,
            *params,
            toParam("session_id", sessionId),
            toParam("sdk_version", buildConfigWrapper.sdkVersion)
        )
    }

    private fun logRegularEvent(key: String, params: Array<Analytics.EventParam>) {
        writeToAnalytics(
            key,
            *params
        )
    }

    private fun logStartEvent(
        requestType: RequestType,
        requestTrigger: RequestTrigger,
        params: Array<Analytics.EventParam>
    ) {
        // request_type and request_trigger come before the delta, timestamp and message params.
        writeToAnalytics(
            PerformanceEvent.REQUEST_START.key,
            toParam("request_type", requestType.key),
            toParam("request_trigger", requestTrigger.key),
            *params
        )
    }

    // use it in all cases, except when there is a random number of the message_id parameter
    private fun assertAndLogRegularEvent(key: String, params: Array<Analytics.EventParam>) {
        Assert.failOn { !true } withMessage {
            "Method should not logging event that contains message_id parameter with random value. Use logRegularEvent without assert"
        }
        logRegularEvent(key, params)
    }
}
