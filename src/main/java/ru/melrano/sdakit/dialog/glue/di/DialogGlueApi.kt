/*
 * Declares the dialog glue module's public contract: four read-only dependencies, exposed through
 * the Api marker type so other modules can fetch them by interface.
 */
package ru.melrano.sdakit.dialog.glue.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.dialog.glue.domain.AssistantExpandModel
import ru.melrano.sdakit.dialog.glue.domain.DialogInsetsRepository
import ru.melrano.sdakit.dialog.glue.domain.ShowMessageModel
import ru.melrano.sdakit.dialog.glue.domain.SmartAppOpenModel

public interface DialogGlueApi : Api {
    public val assistantExpandModel: AssistantExpandModel
    public val smartAppOpenModel: SmartAppOpenModel
    public val showMessageModel: ShowMessageModel
    public val dialogInsetsRepository: DialogInsetsRepository
}
