package ru.melrano.sdakit.vps.client.domain.token

/**
 * Watches the VPS messages meant for server actions. The kit calls none of its members yet.
 */
interface BackInfoWatcher
