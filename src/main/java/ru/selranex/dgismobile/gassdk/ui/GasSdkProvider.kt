/*
 * Exposes the router, resolved lazily through Koin on its first read, not when the object loads.
 */
package ru.selranex.dgismobile.gassdk.ui

import org.koin.core.component.inject
import ru.selranex.dgismobile.gassdk.ui.di.GasSdkKoinComponent
import ru.selranex.dgismobile.gassdk.ui.route.GasSdkRouter

object GasSdkProvider : GasSdkKoinComponent {
    val gasSdkRouter: GasSdkRouter by inject()
}
