package ru.melrano.sdakit.smartapps.domain

/**
 * Makes the platform context of the smart-app launcher. Nothing in the kit reads it beyond the smart apps' api.
 */
interface LauncherPlatformContextFactory
