package ru.melrano.sdakit.audio.dumping.domain

/**
 * Keeps recorded audio for debugging while [AudioDumpFeatureFlag] is on. The kit calls none of its
 * members yet.
 */
interface AudioDumpRecorder
