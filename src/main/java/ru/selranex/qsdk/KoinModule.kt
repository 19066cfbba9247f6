package ru.selranex.qsdk

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.selranex.androidhelpers.SharedPreferencesHelper

/**
 * The user and SID client facts that the core keeps in its settings, for the parts that inject
 * them.
 */
val qsdkModule = module {
    single { UserInfoProvider(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())) }
    single { SidElkInfoProvider(SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())) }
}
