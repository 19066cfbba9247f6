package ru.melrano.sdakit.smartapps.domain.interactors.fragments

/**
 * Makes the bridge between a host fragment and a smart app. Nothing in the kit reads it beyond the smart apps' api.
 */
interface SmartAppFragmentBridgeFactory
