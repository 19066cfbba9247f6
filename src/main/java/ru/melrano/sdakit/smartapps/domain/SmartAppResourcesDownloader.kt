package ru.melrano.sdakit.smartapps.domain

/**
 * Downloads the resources smart apps keep on the device. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppResourcesDownloader
