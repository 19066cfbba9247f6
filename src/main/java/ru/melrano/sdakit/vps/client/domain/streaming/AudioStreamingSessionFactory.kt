package ru.melrano.sdakit.vps.client.domain.streaming

/**
 * Creates the sessions that stream recorded audio to the VPS server. The kit calls none of its
 * members yet.
 */
interface AudioStreamingSessionFactory
