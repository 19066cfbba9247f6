/*
 * Exposes the SIDUI singleton as the extension property UI on SID.
 */
package sid.sdk.core.ui.init

import sid.sdk.core.init.SID

internal object SIDUI {
    val SID.UI: SIDUI
        get() = SIDUI
}
