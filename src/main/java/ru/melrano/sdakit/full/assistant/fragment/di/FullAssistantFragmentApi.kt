package ru.melrano.sdakit.full.assistant.fragment.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModel
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentBridgeFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentFactory
import ru.melrano.sdakit.full.assistant.fragment.domain.FullAssistantFragmentNavigation

/**
 * FullAssistantFragment reads fullAssistantFragmentBridgeFactory from this API through getApi, so
 * it must be reachable before the fragment first needs its bridge.
 */
interface FullAssistantFragmentApi : Api {

    /** Implement SDK communication with [FullAssistantFragment] */
    val fullAssistantFragmentBridgeFactory: FullAssistantFragmentBridgeFactory

    /** Implement [FullAssistantFragment] creation */
    val fullAssistantFragmentFactory: FullAssistantFragmentFactory

    /** Implement navigation between Dialog and Tiny mode */
    val fullAssistantFragmentNavigation: FullAssistantFragmentNavigation

    /** Hold and notify about the Assistant Ui mode: Full, tiny, hidden */
    val assistantUiModeModel: AssistantUiModeModel
}
