package ru.melrano.sdakit.smartapps.domain.fastload

/**
 * Watches smart apps started by the fast-load path. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppsFastLoadWatcher
