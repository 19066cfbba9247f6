package ru.melrano.sdakit.dialog.domain.launchparams

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel

@Keep
interface LaunchParamsDispatcher {

    /**
     * Overload taking only data, where launchReason falls back to
     * VpsMessageReasonModel.empty() when omitted.
     */
    fun notifyLaunchData(
        data: String?,
        launchReason: VpsMessageReasonModel = VpsMessageReasonModel.empty()
    )

    fun notifyLaunchData(params: LaunchParams)
}
