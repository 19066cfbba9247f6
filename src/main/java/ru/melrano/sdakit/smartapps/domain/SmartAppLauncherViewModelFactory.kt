package ru.melrano.sdakit.smartapps.domain

/**
 * Makes the view model of the smart-app launcher. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppLauncherViewModelFactory
