package ru.melrano.sdakit.smartapps.domain

/**
 * Makes [AppOpenParams] from an open request. Nothing in the kit reads it beyond the smart apps' api.
 */
interface AppOpenParamsMapper
