// Stand-in for the device-check (bizone) fingerprint SDK, which is not served: written from its callers
// in modern.payments.crossoversdk.bizone and modern.payments.clientBle.bizone.
package zone.bi.mobile.fingerprint.impl

import zone.bi.mobile.fingerprint.api.FingerprintApi
import zone.bi.mobile.fingerprint.api.FingerprintSdkFactory

class FingerprintApiImpl(val core: FingerprintCore) : FingerprintApi {
    override fun getFingerprintSdkFactory(): FingerprintSdkFactory = FingerprintSdkFactoryImpl(core)
}
