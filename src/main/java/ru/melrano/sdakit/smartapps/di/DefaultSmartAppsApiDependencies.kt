package ru.melrano.sdakit.smartapps.di

/**
 * Uses the interface defaults, so every provider is null.
 */
internal class DefaultSmartAppsApiDependencies : SmartAppsApiDependencies
