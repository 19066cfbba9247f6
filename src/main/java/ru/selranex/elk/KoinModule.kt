package ru.selranex.elk

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.selranex.qsdk.SidElkInfoProvider

/**
 * What the SID/ELK bridge injects: the SID client id store that AppTokenManager reads.
 */
val elkModule = module {
    single {
        val context: Context = androidContext()
        SidElkInfoProvider(context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
    }
}
