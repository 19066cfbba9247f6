package ru.melrano.sdakit.core.network.di.domain

import okhttp3.OkHttpClient

/**
 * Gives the OkHttp client that trusts the kit's extra CAs and checks its pins.
 */
public interface OkHttpClientProvider {
    public fun get(): OkHttpClient
}
