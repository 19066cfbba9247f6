package ru.melrano.sdakit.smartapps.domain.interactors

/**
 * Makes the [SmartAppActivityBridge] of a host activity. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppActivityBridgeFactory
