package ru.melrano.sdakit.smartapps.domain

import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.smartapps.domain.spinner.SpinnerParams

/**
 * Интерфейс, отвечающий за открытие или закрытие SmartApp
 * Interface responsible for opening and closing SmartApp
 */
interface SmartAppRouter {

    /**
     * открывает Smart App
     */
    fun openSmartApp(
        appInfo: AppInfo,
        messages: List<Id<Message>>,
        launchParamsData: String? = null,
        messageId: Long? = null,
        isFastRunapp: Boolean = false
    )

    /**
     * закрывает Smart App
     */
    fun closeSmartApp(appInfo: AppInfo)

    /**
     * Takes only SpinnerParams, with no AppInfo or message list, unlike openSmartApp.
     */
    fun showSpinner(spinnerParams: SpinnerParams)

    /** Продолжает активную Smart App */
    fun continueSmartApp(contextAppInfo: AppInfo)
}
