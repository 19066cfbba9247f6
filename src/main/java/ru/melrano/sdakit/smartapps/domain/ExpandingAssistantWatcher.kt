package ru.melrano.sdakit.smartapps.domain

/**
 * Watches the assistant panel expanding over a smart app. Nothing in the kit reads it beyond the smart apps' api.
 */
interface ExpandingAssistantWatcher
