package ru.melrano.sdakit.dialog.ui.presentation

import androidx.fragment.app.FragmentActivity
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi

/**
 * Builds the controller of one dialog window for its activity, from the kit's apis.
 */
internal object AssistantDialogViewControllerFactory {

    fun create(activity: FragmentActivity): AssistantDialogViewController =
        AssistantDialogViewControllerImpl(
            activity,
            ApiHelpers.getApi(DialogApi::class.java).inputPanelViewModelFactory.create(),
            ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer,
            ApiHelpers.getApi(ThreadingRxApi::class.java).rxSchedulers,
            ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        )
}
