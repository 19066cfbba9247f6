package ru.selranex.dgismobile.gassdk.ui.di.ui

import org.koin.core.module.Module

/**
 * Groups the four UI Koin modules so they load together.
 */
val gasSdkUiModule: List<Module> = listOf(
    coreUiModule,
    resourcesModule,
    viewModelsModule,
    rbsModule,
)
