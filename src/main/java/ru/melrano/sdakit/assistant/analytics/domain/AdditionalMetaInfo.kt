package ru.melrano.sdakit.assistant.analytics.domain

import androidx.annotation.Keep

/**
 * If you want to send some meta info or user info you should send user info
 */
@Keep
interface AdditionalMetaInfo {

    /**
     * Additional meta info
     */
    val metaInfo: Map<String, String>

    /**
     * Additional user info
     */
    val userInfo: Map<String, String>

    /**
     * An empty companion lets extensions be attached to AdditionalMetaInfo.Companion.
     */
    companion object
}
