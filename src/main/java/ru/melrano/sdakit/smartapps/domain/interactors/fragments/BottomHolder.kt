package ru.melrano.sdakit.smartapps.domain.interactors.fragments

/**
 * Holds the bottom controller shown under a smart app. Nothing in the kit reads it beyond the smart apps' api.
 */
interface BottomHolder
