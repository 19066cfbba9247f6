/*
 * Registers the auth layer in Koin as three singletons: the Retrofit-backed auth API, the
 * tech-events storage, and the auth service that Koin builds by resolving those two. The API's
 * base URL and the storage both use the shared-preferences instance obtained from the Android
 * context.
 */
package ru.selranex.auth

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.auth.data.api.AuthRetrofitClient
import ru.selranex.auth.data.api.AuthService
import ru.selranex.auth.data.api.IAuthApi
import ru.selranex.auth.data.api.IAuthService
import ru.selranex.friendsonmap.data.repoImpl.BssTechEventsStorageImpl
import ru.selranex.friendsonmap.domain.repository.IBssTechEventsStorage
import ru.selranex.qsdk.WebApiUrls

val authModule = module {
    single<IAuthApi> {
        val context: Context = androidContext()
        val prefs = SharedPreferencesHelper.getQAndroidSharedPreference(context)
        // Read once, when the singleton is first resolved; later preference changes do not reach
        // the client.
        val baseUrl = WebApiUrls.getAuthServerUrl(prefs)
        AuthRetrofitClient.getClient(baseUrl = baseUrl).create(IAuthApi::class.java)
    }

    single<IBssTechEventsStorage> {
        BssTechEventsStorageImpl(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext()))
    }

    single<IAuthService> {
        // get() resolves by declared type, so IAuthApi and IBssTechEventsStorage must stay
        // registered under those interfaces.
        AuthService(
            api = get(),
            techEventsStorage = get(),
        )
    }
}
