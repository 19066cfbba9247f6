/*
 * Gives other modules access to the assistant state model through the shared Api contract.
 */
package ru.melrano.sdakit.state.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.state.domain.AssistantStateModel

public interface AssistantStateApi : Api {

    public val assistantStateModel: AssistantStateModel
}
