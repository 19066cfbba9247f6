package ru.melrano.sdakit.tiny.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.tiny.AssistantTinyPanelViewModelFactory
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag

/**
 * Public part of tiny component
 */
public interface TinyApi : Api {

    /**
     * Exposed so other components can read this panel's flags.
     */
    public val assistantTinyPanelFeatureFlag: AssistantTinyPanelFeatureFlag

    public val assistantTinyPanelViewModelFactory: AssistantTinyPanelViewModelFactory

    /** The fonts of the panel's texts, the host's where it gives them. */
    public val textFonts: TextFonts
}
