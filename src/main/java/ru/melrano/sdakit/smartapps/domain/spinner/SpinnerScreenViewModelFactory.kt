package ru.melrano.sdakit.smartapps.domain.spinner

/**
 * Makes the view model of the spinner screen. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SpinnerScreenViewModelFactory
