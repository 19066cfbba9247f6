package ru.melrano.sdakit.smartapps.domain.spinner

/**
 * Gives how long the spinner waits before it shows. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SpinnerDelayMapper
