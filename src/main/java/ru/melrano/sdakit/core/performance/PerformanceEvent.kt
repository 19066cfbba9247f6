package ru.melrano.sdakit.core.performance

/**
 * Points of a voice request that the performance metrics record; [key] names the analytics event.
 */
enum class PerformanceEvent(val key: String) {
    SESSION_START("session_start"),
    REQUEST_START("request_start"),
    RESPONSE_RECEIVED("response_received"),
    ERROR("error"),
    SPOTTER("spotter"),
    KPSS_CLICK("kpss_click"),
    HOST_REQUEST("host_request"),
    AUTO_LISTEN("auto_listen"),
    SHAZAM_REQUEST("shazam_request"),
    LISTEN_ON_START("listen_on_start"),
    AUDIO_RECORDER_START("audio_recorder_start"),
    AUDIO_RECORDER_STOP("audio_recorder_stop"),
    AUDIO_RECORD_START("audio_record_start"),
    AUDIO_RECORD_STOP("audio_record_stop"),
    VOICE_RESPONSE_START("voice_response_start"),
    VOICE_RESPONSE_STOP("voice_response_stop"),
}

/**
 * Kind of a request that a start event opens.
 */
enum class RequestType(val key: String) {
    VOICE("voice"),
    MUSIC("music"),
}

/**
 * What started a request.
 */
enum class RequestTrigger(val key: String) {
    SPOTTER("spotter"),
    BUTTON("button"),
    HOST_REQUEST("host_request"),
    AUTO_LISTENING("auto_listening"),
    SHAZAM("shazam"),
    LISTEN_ON_START("listen_on_start"),
}

/**
 * Kind of a response of the voice backend.
 */
enum class ResponseType(val key: String) {
    VOICE("voice"),
    TEXT("text"),
}
