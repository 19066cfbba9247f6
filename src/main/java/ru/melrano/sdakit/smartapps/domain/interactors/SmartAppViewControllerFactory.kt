package ru.melrano.sdakit.smartapps.domain.interactors

/**
 * Makes the view controller of a smart app. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppViewControllerFactory
