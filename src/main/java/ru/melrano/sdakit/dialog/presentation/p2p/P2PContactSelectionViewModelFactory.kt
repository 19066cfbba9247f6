package ru.melrano.sdakit.dialog.presentation.p2p

/**
 * Makes the view models of the contact choice for transfers. Nothing in the kit reads it beyond the dialog api.
 */
interface P2PContactSelectionViewModelFactory
