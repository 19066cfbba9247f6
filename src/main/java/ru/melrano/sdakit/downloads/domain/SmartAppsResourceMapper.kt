package ru.melrano.sdakit.downloads.domain

/**
 * Maps the resources of smart apps; the same mapping as [RemoteResourceMapper].
 */
interface SmartAppsResourceMapper : RemoteResourceMapper
