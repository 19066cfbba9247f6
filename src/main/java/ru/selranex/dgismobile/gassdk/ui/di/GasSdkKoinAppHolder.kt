/*
 * Stores the Koin application that GasSdkKoinComponent reads, so it must be assigned before any
 * read.
 */
package ru.selranex.dgismobile.gassdk.ui.di

import org.koin.core.KoinApplication

object GasSdkKoinAppHolder {
    lateinit var koinApp: KoinApplication
}
