package ru.melrano.sdakit.dialog.glue.domain

/**
 * The glue between the dialog and the screens that ask it to show a message. Nothing in the kit
 * reads it yet: it has no members.
 */
class ShowMessageModel
