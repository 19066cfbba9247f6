package ru.selranex.dgismobile.gassdk.ui.di

import gl.a_2
import ru.selranex.dgismobile.gassdk.ui.GasSdkInitArgs
import ru.selranex.dgismobile.gassdk.ui.di.business.getGasSdkBusinessModule
import ru.selranex.dgismobile.gassdk.ui.di.business.getGasSdkBusinessModuleExtra
import ru.selranex.dgismobile.gassdk.ui.di.ui.getGasSdkUiModule
import zk.b_2

/**
 * Built once and shared by every getGasSdkKoinApp call, unlike the modules that depend on args.
 */
val gasSdkComponentExtra: List<a_2> =
    getGasSdkBusinessModuleExtra()

fun getGasSdkKoinApp(args: GasSdkInitArgs): b_2 = ml.a {
    // The extra modules are appended after the argument-dependent ones.
    f(getGasSdkModules(args) + gasSdkComponentExtra)
}

fun getGasSdkModules(args: GasSdkInitArgs): List<a_2> =
    getGasSdkBusinessModule(args) + getGasSdkUiModule()
