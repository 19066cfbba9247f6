package org.koin.generated.DefaultKy

import sid.sdk.core.global.utils.sms.SIDSMSBroadcastReceiver

/**
 * The web sign-in's SMS receiver and whether the sign-in was cancelled (the screen closed), after
 * which the receiver opens no consent screen.
 */
internal object WebAuthSms {
    @Volatile
    var canceled = false

    val receiver: Lazy<SIDSMSBroadcastReceiver> = lazy { SIDSMSBroadcastReceiver { canceled } }
}
