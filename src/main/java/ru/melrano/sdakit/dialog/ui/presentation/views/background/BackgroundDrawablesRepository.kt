package ru.melrano.sdakit.dialog.ui.presentation.views.background

/**
 * The assistant's background drawables, full and for low-memory devices. Nothing in the kit reads
 * them yet: it has no members.
 */
class BackgroundDrawablesRepository
