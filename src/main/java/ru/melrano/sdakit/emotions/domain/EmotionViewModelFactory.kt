package ru.melrano.sdakit.emotions.domain

/**
 * Makes the view models of the assistant's emotions. Nothing in the kit asks it for one yet: it
 * has no members.
 */
class EmotionViewModelFactory
