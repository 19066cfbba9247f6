package ru.melrano.sdakit.dialog.glue.domain

/**
 * The glue between the dialog and the smart apps it opens. Nothing in the kit reads it yet: it has
 * no members.
 */
class SmartAppOpenModel
