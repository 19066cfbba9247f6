package ru.melrano.sdakit.vps.client.domain.watcher

/**
 * Watches the messages that come from the VPS server. The kit calls none of its members yet.
 */
interface VpsClientWatcher
