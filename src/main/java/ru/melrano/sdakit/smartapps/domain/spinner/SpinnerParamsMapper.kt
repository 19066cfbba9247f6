package ru.melrano.sdakit.smartapps.domain.spinner

/**
 * Makes [SpinnerParams] from a server message. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SpinnerParamsMapper
