package ru.melrano.sdakit.smartapps.di

import dagger.Module

/**
 * The smart apps take their schedulers from ThreadingRxApi and ThreadingCoroutineApi as they are;
 * nothing is bound here.
 */
@Module
internal object SmartAppsThreadingModule
