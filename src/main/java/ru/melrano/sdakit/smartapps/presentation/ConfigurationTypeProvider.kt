package ru.melrano.sdakit.smartapps.presentation

/**
 * Gives the kind of screen configuration smart apps are shown in. Nothing in the kit reads it beyond the smart apps' api.
 */
interface ConfigurationTypeProvider
