package ru.melrano.sdakit.smartapps.domain

/**
 * Closes the running smart app. Nothing in the kit reads it beyond the smart apps' api.
 */
interface CloseSmartAppUseCase
