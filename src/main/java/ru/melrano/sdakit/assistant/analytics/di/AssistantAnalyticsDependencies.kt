package ru.melrano.sdakit.assistant.analytics.di

import androidx.annotation.Keep
import ru.melrano.sdakit.assistant.analytics.domain.AdditionalMetaInfo
import ru.melrano.sdakit.assistant.analytics.domain.AmplitudeConfig

/**
 * Dependencies of the assistant analytics.
 *
 * `AdditionalMetaInfo` - If you want to send some device info or app version you should send meta info
 */
@Keep
interface AssistantAnalyticsDependencies {
    /**
     * May be null, unlike additionalMetaInfo, which is always required.
     */
    val amplitudeConfig: AmplitudeConfig?
    val additionalMetaInfo: AdditionalMetaInfo

    /**
     * An empty companion lets extensions be declared on AssistantAnalyticsDependencies.Companion.
     */
    companion object
}
