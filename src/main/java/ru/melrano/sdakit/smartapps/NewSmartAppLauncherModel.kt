package ru.melrano.sdakit.smartapps

/**
 * The launcher model of the new smart-app screen. Nothing in the kit reads it beyond the smart apps' api.
 */
interface NewSmartAppLauncherModel
