package ru.melrano.sdakit.smartapps.domain.interactors

/**
 * Gives the view controllers of smart apps embedded in the host's screens. Nothing in the kit reads it beyond the smart apps' api.
 */
interface EmbeddedAppViewControllerProvider
