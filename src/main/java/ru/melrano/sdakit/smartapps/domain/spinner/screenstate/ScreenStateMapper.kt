package ru.melrano.sdakit.smartapps.domain.spinner.screenstate

/**
 * Maps the smart app's state to the spinner screen's state. Nothing in the kit reads it beyond the smart apps' api.
 */
interface ScreenStateMapper
