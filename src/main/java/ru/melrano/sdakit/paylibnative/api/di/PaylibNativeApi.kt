package ru.melrano.sdakit.paylibnative.api.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibNativeRouter

/**
 * Api for paylib native feature. External libraries will get access from here.
 */
public interface PaylibNativeApi : Api {

    /**
     * paylib router
     */
    public val paylibNativeRouter: PaylibNativeRouter
}
