// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.bms

import zone.bi.mobile.fingerprint.api.FingerprintApi
import zone.bi.mobile.fingerprint.impl.FingerprintApiImpl
import zone.bi.mobile.fingerprint.impl.FingerprintCore

/** The component under which the fingerprint module is registered. */
interface FingerprintComponent {
    val fingerprintApi: FingerprintApi
}

class FingerprintModule internal constructor(core: FingerprintCore) : FingerprintComponent {
    override val fingerprintApi: FingerprintApi = FingerprintApiImpl(core)
}
