package ru.melrano.sdakit.smartapps.domain.tray

/**
 * The smart apps' source of tray items. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppsTraySource
