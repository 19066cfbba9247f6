/*
 * Supplies a Gson converter factory with default settings for Retrofit.
 */
package modern.payments.clientBle.data.network.client.provider

import retrofit2.converter.gson.GsonConverterFactory

fun provideGsonConverterFactory(): GsonConverterFactory = GsonConverterFactory.create()
