/*
 * Registers the payment singletons in a Koin module. One PaymentManagersFactory is built from the
 * context, payment config, user profile repo, network config and one dependency resolved by type.
 * The payment, Google Pay and card-binding managers are read from that shared factory.
 * Dispatchers, the card payment manager and the validator are separate singletons.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import android.content.Context

import org.koin.dsl.module

import ru.selranex.dgismobile.gassdk.business.managers.PaymentManagersFactory
import ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay.GooglePayManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentManagerImpl
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.CardPaymentResultDispatcher
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.PaymentCardBindManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.PaymentCardDataValidator
import ru.selranex.dgismobile.gassdk.business.managers.payment.validator.PaymentCardDataValidatorImpl
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfigProvider
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayResultDispatcher

val paymentModule = module {
    single {
        // The payment and network configs are read once, when the factory is first created, and
        // later provider changes are not seen here.
        PaymentManagersFactory(
            get<Context>(),
            get<PaymentConfigProvider>().getPaymentConfig(),
            // third dependency is resolved by the constructor's parameter type
            get(),
            get<UserProfileRepo>(),
            get<NetworkConfigProvider>().getNetworkConfig(),
        )
    }

    // Requesting any of these managers creates the factory first if it doesn't exist yet.
    single<PaymentManager> { get<PaymentManagersFactory>().paymentManager }
    single<GooglePayManager> { get<PaymentManagersFactory>().googlePayManager }

    single<GooglePayResultDispatcher> { GooglePayResultDispatcher() }

    single<PaymentCardBindManager> { get<PaymentManagersFactory>().paymentCardBindManager }

    single<CardPaymentResultDispatcher> { CardPaymentResultDispatcher() }
    // All five arguments are resolved by parameter type, so a missing registration fails when this
    // is first requested.
    single<CardPaymentManager> { CardPaymentManagerImpl(get(), get(), get(), get(), get()) }
    single<PaymentCardDataValidator> { PaymentCardDataValidatorImpl() }
}
