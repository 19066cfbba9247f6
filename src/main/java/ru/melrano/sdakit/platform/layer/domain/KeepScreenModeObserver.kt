package ru.melrano.sdakit.platform.layer.domain

/**
 * Whether an answer asks to keep the screen on. Nothing in the kit reads it beyond the platform layer's api.
 */
interface KeepScreenModeObserver
