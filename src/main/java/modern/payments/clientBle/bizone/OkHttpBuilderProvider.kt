/*
 * Supplies the OkHttpClient.Builder that BizoneSdk hands to the BMS SDK.
 */
package modern.payments.clientBle.bizone

import okhttp3.OkHttpClient

interface OkHttpBuilderProvider {
    fun provideBuilder(): OkHttpClient.Builder
}
