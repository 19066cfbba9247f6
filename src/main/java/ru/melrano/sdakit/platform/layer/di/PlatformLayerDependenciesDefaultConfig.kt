/*
 * Implements PlatformLayerDependencies without overriding anything, so each member keeps its
 * interface default.
 */
package ru.melrano.sdakit.platform.layer.di

internal class PlatformLayerDependenciesDefaultConfig : PlatformLayerDependencies
