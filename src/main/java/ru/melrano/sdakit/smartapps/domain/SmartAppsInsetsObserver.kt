package ru.melrano.sdakit.smartapps.domain

/**
 * Observes the window insets a smart app's page is laid out in. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppsInsetsObserver
