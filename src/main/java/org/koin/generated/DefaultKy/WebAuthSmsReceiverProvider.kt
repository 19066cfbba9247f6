package org.koin.generated.DefaultKy

import sid.sdk.core.global.utils.sms.SIDSMSBroadcastReceiver

/** Gives the web sign-in screen the SDK's SMS receiver. */
internal object WebAuthSmsReceiverProvider {
    val provide: () -> SIDSMSBroadcastReceiver = { WebAuthSms.receiver.value }
}
