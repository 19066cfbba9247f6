package ru.melrano.sdakit.greetings.domain

/**
 * Makes the view models of the greetings. Nothing in the kit asks it for one yet: it has no
 * members.
 */
class GreetingsViewModelFactory
