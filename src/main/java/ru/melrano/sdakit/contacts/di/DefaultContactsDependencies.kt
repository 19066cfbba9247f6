package ru.melrano.sdakit.contacts.di

/**
 * [ContactsDependencies] with default implementations of dependencies.
 */
class DefaultContactsDependencies : ContactsDependencies
