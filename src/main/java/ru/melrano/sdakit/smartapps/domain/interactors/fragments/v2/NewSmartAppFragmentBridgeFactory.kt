package ru.melrano.sdakit.smartapps.domain.interactors.fragments.v2

/**
 * Makes the fragment bridge of the new smart-app screen. Nothing in the kit reads it beyond the smart apps' api.
 */
interface NewSmartAppFragmentBridgeFactory
