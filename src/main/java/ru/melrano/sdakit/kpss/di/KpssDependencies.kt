package ru.melrano.sdakit.kpss.di

import androidx.annotation.Keep

/**
 * What the host gives the KPSS (voice button) module; the module takes its settings from the
 * feature flags, so nothing is required.
 */
@Keep
interface KpssDependencies
