/*
 * Top-level compile-time constants: boolean defaults for feature toggles, default base-URL strings
 * and a session-renewal timeout, shared across the package.
 */
package ru.selranex.ai.agent.utils

/**
 * A Long literal, so it can be passed to Long-typed timing APIs without conversion.
 */
const val RENEW_SESSION_TIMEOUT = 210_000L
const val DEFAULT_REMOTE_CONFIG_TOGGLE = true
const val DEFAULT_UPLOADING_IMAGES = false
const val DEFAULT_UPLOADING_IMAGES_ONLY = false
const val DEFAULT_IS_SHOULD_USE_START_SCREEN = false
const val DEFAULT_IS_SHOULD_USE_START_SCREEN_SECTION_PROVIDER = false
const val DEFAULT_IS_BOTTOM_SHEET = false
const val DEFAULT_UPDATING_CHAT_FEED_ENABLED = false
const val DEFAULT_ROUTER_BASE_URL = ""
const val DEFAULT_STYLE_CONFIG_BASE_URL = ""
const val DEFAULT_LOCALIZATION_CONFIG_BASE_URL = ""
const val DEFAULT_MASCOT_TOGGLE = false
const val DEFAULT_VOICE_INTERACTION_TOGGLE = false
const val DEFAULT_VOICE_OVER_TOGGLE = false
const val DEFAULT_VOICE_RECOGNITION_TOGGLE = false
const val DEFAULT_WEB_SOURCES_ENABLED = true
const val DEFAULT_SALUTE_ASSET_URL = ""
