package ru.melrano.sdakit.smartapps.domain.interactors

/**
 * Carries the assistant dialog's visibility to smart apps. Nothing in the kit reads it beyond the smart apps' api.
 */
interface DialogVisibilityBus
