/*
 * Value holder for opening a smart app; as a data class it compares and copies by all five fields,
 * and launchParamsData defaults to null.
 */
package ru.melrano.sdakit.smartapps.domain

import androidx.annotation.Keep

import ru.melrano.sdakit.messages.domain.AppInfo

import ru.melrano.sdakit.messages.domain.models.Message

@Keep
public data class AppOpenParams(
    val info: AppInfo,
    val cleanStart: Boolean,
    val messages: List<Message>,
    val launchParamsData: String? = null,
    val isFastRunApp: Boolean
)
