package ru.melrano.sdakit.vps.client.domain.watcher

/**
 * Watches the user's requests to the VPS client. The kit calls none of its members yet.
 */
interface VpsClientUserRequestWatcher
