package ru.melrano.sdakit.dialog.domain.launchparams

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel

/**
 * Every field is optional. Strings default to null, every boolean to false,
 * handleDeeplinkTimestamp to 0, and launchReason to VpsMessageReasonModel.empty().
 */
@Keep
data class LaunchParams(
    val data: String? = null,
    val text: String? = null,
    val handleDeeplinkTimestamp: Long = 0L,
    val systemName: String? = null,
    val projectId: String? = null,
    val isOpenKeyboard: Boolean = false,
    val isRunApp: Boolean = false,
    val isRunAppDeeplink: Boolean = false,
    val onStartRecordingDisabled: Boolean = false,
    val openAssistantEventDisabled: Boolean = false,
    val hostAppState: String? = null,
    val isExpandAssistant: Boolean = false,
    val isStartAutoListening: Boolean = false,
    val isFastLoadRunAppDeeplink: Boolean = false,
    val launchReason: VpsMessageReasonModel = VpsMessageReasonModel.empty()
)
