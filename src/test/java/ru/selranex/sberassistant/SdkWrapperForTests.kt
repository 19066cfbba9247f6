package ru.selranex.sberassistant

import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModel
import ru.selranex.sberassistant.kotlinwrapper.SDKWrapper

/**
 * SDKWrapper is made once a process and keeps its instance and the panel's mode model in its
 * companion: both are let go, so that a start builds its own kit and a later start its own.
 */
internal object SdkWrapperForTests {

    fun free() {
        SDKWrapper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val panelState = SDKWrapper::class.java.getDeclaredField("panelStateWatcher\$delegate").apply { isAccessible = true }.get(null)
        val initializer: () -> AssistantUiModeModel = { ApiHelpers.getApi(FullAssistantFragmentApi::class.java).assistantUiModeModel }
        panelState.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(panelState, initializer)
        panelState.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(panelState, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }
}
