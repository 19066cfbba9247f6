/*
 * Exposes the smartapp payment interactor as a feature Api that other modules can obtain.
 */
package ru.melrano.sdakit.paylibsmartapp.api.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibsmartapp.api.domain.SmartappPaymentInteractor

public interface PaylibSmartappApi: Api {
    public val smartappInteractor: SmartappPaymentInteractor
}
