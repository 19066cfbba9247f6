package ru.melrano.sdakit.platform.layer.domain

/**
 * Smart apps that keep running behind the assistant. Nothing in the kit reads it beyond the platform layer's api.
 */
interface BackgroundAppsModel
