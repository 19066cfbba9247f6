package ru.melrano.sdakit.platform.layer.domain.streaming

/**
 * The state of the audio streaming to the VPS that [ru.melrano.sdakit.platform.layer.domain.VPSClientModel]
 * keeps. The kit reads none of its members yet.
 */
interface StreamingState
