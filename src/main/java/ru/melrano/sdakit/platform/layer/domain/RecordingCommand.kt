package ru.melrano.sdakit.platform.layer.domain

/**
 * A command that starts or stops the recording of [VPSClientModel.withMeta]. The kit reads none of
 * its members yet.
 */
interface RecordingCommand
