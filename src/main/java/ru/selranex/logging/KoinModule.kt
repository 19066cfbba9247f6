/*
 * Declares a Koin module with three singletons: LogFileManager built from the Android context,
 * FeedbackApiService, and LogSendingUsecase wired to both of them.
 */
package ru.selranex.logging

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.qsdk.UserInfoProvider
import ru.selranex.qsdk.WebApiUrls

val loggingModule = module {
    single {
        LogFileManager(androidContext())
    }

    // The upload URL is read from shared preferences once, when this singleton is first created.
    single {
        FeedbackApiService(
            userInfo = get<UserInfoProvider>(),
            uploadUrl = WebApiUrls.getFeedbackApiUrl(
                SharedPreferencesHelper.getQAndroidSharedPreference(androidContext())
            )
        )
    }

    single {
        LogSendingUsecase(
            androidContext(),
            get<LogFileManager>(),
            get<FeedbackApiService>()
        )
    }
}
