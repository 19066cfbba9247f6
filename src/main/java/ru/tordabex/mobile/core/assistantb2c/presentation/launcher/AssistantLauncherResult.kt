/*
 * Result of launching the assistant: a data-less error, or success with a possibly null chat id.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.launcher

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AssistantLauncherResult : Parcelable {
    @Parcelize
    data object Error: AssistantLauncherResult

    @Parcelize
    data class Success(val chatId: String?): AssistantLauncherResult
}
