package ru.melrano.sdakit.downloads.data

/**
 * Where the downloaded resources of smart apps are kept.
 */
interface SmartAppsResourcesProvider {

    val storage: DownloadStorage
}
