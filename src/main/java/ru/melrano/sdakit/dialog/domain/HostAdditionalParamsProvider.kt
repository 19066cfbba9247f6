package ru.melrano.sdakit.dialog.domain

import androidx.annotation.Keep

import org.json.JSONObject

/**
 * Takes host app additional server action params which are provided to server when server action request is sent.
 */
@Keep
interface HostAdditionalParamsProvider {
    /**
     * Keys of the returned object accompany server action requests as extra params.
     */
    fun params(): JSONObject
}
