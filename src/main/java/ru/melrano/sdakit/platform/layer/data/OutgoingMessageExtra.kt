package ru.melrano.sdakit.platform.layer.data

import ru.melrano.sdakit.messages.asr.data.ActivationSource
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel

/**
 * What goes to the voice server along with an outgoing message: the app the user is in, what
 * started the request and why it was sent, and whether recognition data is asked for.
 */
data class OutgoingMessageExtra(
    val appInfo: AppInfo?,
    val activationSource: ActivationSource,
    val vpsMessageReasonModel: VpsMessageReasonModel,
    val collectAsr: Boolean
)
