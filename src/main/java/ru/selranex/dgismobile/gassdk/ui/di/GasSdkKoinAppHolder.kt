package ru.selranex.dgismobile.gassdk.ui.di

import zk.b_2

internal object GasSdkKoinAppHolder {
    /**
     * Must be assigned before any GasSdkKoinComponent reads koin, since lateinit throws when read
     * unassigned.
     */
    lateinit var koinApp: b_2
}
