package ru.melrano.sdakit.smartapps.domain

/**
 * Keeps the [AppOpenParams] of the smart apps being opened. Nothing in the kit reads it beyond the smart apps' api.
 */
interface OpenParamsRepository
