package ru.melrano.sdakit.paylibpayment.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibpayment.domain.PaymentModel
import ru.melrano.sdakit.paylibpayment.domain.SmartAppInteractor

/**
 * Provides [PaymentModel] and the smartapp interactor.
 *
 * @suppress internal interface
 **/
public interface PaylibPaymentApi : Api {
    /**
     * Public so other modules can reach the payment model and the smartapp interactor.
     */
    public val model: PaymentModel
    public val smartappInteractor: SmartAppInteractor
}
