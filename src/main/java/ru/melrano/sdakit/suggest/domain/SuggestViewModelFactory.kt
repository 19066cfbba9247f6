package ru.melrano.sdakit.suggest.domain

/**
 * Makes the [SuggestViewModel]s. Nothing in the kit asks it for one yet: it has no members.
 */
class SuggestViewModelFactory
