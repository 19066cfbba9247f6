/*
 * Supplies the OkHttp client builder BizoneSdk hands to the BMS SDK.
 */
package modern.payments.crossoversdk.bizone

import okhttp3.OkHttpClient

interface OkHttpBuilderProvider {
    fun provideBuilder(): OkHttpClient.Builder
}
