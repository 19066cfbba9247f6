package ru.melrano.sdakit.characters.ui.di

import dagger.Module

/**
 * Both painters are FullscreenPainters, told apart by the API's getters, so nothing is bound by
 * their common type.
 */
@Module
internal interface CharactersUiBindingsModule
