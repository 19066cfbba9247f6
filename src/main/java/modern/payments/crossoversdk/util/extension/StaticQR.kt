/*
 * Builds a static QR link from staticQr, with the amount fixed at 1.
 */
package modern.payments.crossoversdk.util.extension

import modern.payments.crossoversdk.api.COEnvironment

internal fun COEnvironment.buildStaticQr() =
    "https://payqr.example/qr/?uuid=$staticQr&amount=1"
