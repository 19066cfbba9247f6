/*
 * Registers the UI layer's view model factories in a Koin module so that screens can obtain them
 * by type. Each definition builds its view model by resolving constructor dependencies from the
 * Koin graph with get(). It also hands over the main and background coroutine contexts read from a
 * CoroutineContextProvider. Two definitions take runtime parameters that the caller supplies when
 * requesting the view model. The same dispatcher types are injected into many of these view
 * models, so whether those view models share instances depends on how those types are scoped in
 * the graph.
 */
package ru.selranex.dgismobile.gassdk.ui.di.ui

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.core.models.gasstation.GasStation
import ru.selranex.dgismobile.gassdk.core.utils.coroutines.CoroutineContextProvider
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.FuelAmountViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.GasOrderViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.error.FuelAmountErrorViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.fulltank.FullTankViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.pricechange.OrderPriceChangedViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelamount.topline.ToplineViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fuelcolumn.GasStationViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.fueltype.FuelTypeViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentCardViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.newcard.PaymentNewCardViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.payment.variants.PaymentVariantsViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.profile.OrderUserProfileViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.rules.RulesViewModel
import ru.selranex.dgismobile.gassdk.ui.gasorder.status.OrderStatusViewModel
import ru.selranex.dgismobile.gassdk.ui.googlepay.GooglePayViewModel

/**
 * This module must be loaded into Koin before any of these view models is requested. The lambdas
 * inside each viewModel block run only when a view model is created. A get() whose type has no
 * definition therefore fails at that moment, not when the module loads.
 */
val viewModelsModule: Module = module {

    // GooglePayViewModel is given only the main context, with no background context.
    viewModel {
        GooglePayViewModel(
            googlePayManager = get(),
            googlePayResultDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext
        )
    }

    // Koin destructures parameters by position from the caller's parametersOf, so the caller must
    // pass a String and then a GasStation? in that order. For example, parametersOf("42", null)
    // yields idStation "42" and a null station. A wrong order or type fails at creation time.
    viewModel { (placeId: String, station: GasStation?) ->
        GasStationViewModel(
            repo = get(),
            orderUiDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext,
            idStation = placeId,
            station = station
        )
    }

    // The user profile repository is passed twice: as the first and the fourth argument.
    viewModel { (isAuthFlow: Boolean) ->
        OrderUserProfileViewModel(
            get(),
            get(),
            get(),
            get(),
            get<CoroutineContextProvider>().mainContext,
            get<CoroutineContextProvider>().bgContext,
            isAuthFlow
        )
    }

    // FuelTypeViewModel receives no coroutine contexts, unlike most of its neighbours.
    viewModel {
        FuelTypeViewModel(
            gasOrderAmountRepo = get(),
            calculator = get(),
            orderUiDispatcher = get(),
            orderAuxDispatcher = get(),
        )
    }

    // mainContext and bgContext come from two separate get<CoroutineContextProvider>() lookups.
    // They match only if the graph returns the same provider each time.
    viewModel {
        FuelAmountViewModel(
            gasOrderAmountRepo = get(),
            gasOrderAmountCalculator = get(),
            orderUiDispatcher = get(),
            orderAuxDispatcher = get(),
            navEventDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    // Every argument here is named, so reordering the constructor's parameters needs no change in
    // this definition. Adding or renaming a parameter does need a matching change.
    viewModel {
        GasOrderViewModel(
            gasOrderRepo = get(),
            gasOrderAmountCalculator = get(),
            paymentManager = get(),
            intentHelper = get(),
            gasOrderManager = get(),
            userProfileRepo = get(),
            googlePayResultDispatcher = get(),
            analyticRevenueManager = get(),
            orderUiDispatcher = get(),
            orderAuxDispatcher = get(),
            navEventDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    // FullTankViewModel has no orderUiDispatcher, only the navigation dispatcher.
    viewModel {
        FullTankViewModel(
            gasOrderAmountRepo = get(),
            navEventDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    // appConfigProvider appears only in this definition, so its definition must exist in the graph
    // before this view model is requested.
    viewModel {
        PaymentVariantsViewModel(
            userProfileRepo = get(),
            orderUiDispatcher = get(),
            navEventDispatcher = get(),
            appConfigProvider = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    // Like FuelAmountErrorViewModel and ToplineViewModel, this definition takes only the two
    // dispatchers and the main context.
    viewModel {
        OrderPriceChangedViewModel(
            orderUiDispatcher = get(),
            navEventDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext
        )
    }

    viewModel {
        FuelAmountErrorViewModel(
            orderUiDispatcher = get(),
            navEventDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext
        )
    }

    // The argument order here differs from the other definitions. Named arguments make the order
    // irrelevant.
    viewModel {
        RulesViewModel(
            orderAuxDispatcher = get(),
            navEventDispatcher = get(),
            userProfileRepo = get(),
            orderUiDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    viewModel {
        ToplineViewModel(
            orderUiDispatcher = get(),
            navEventDispatcher = get(),
            mainContext = get<CoroutineContextProvider>().mainContext
        )
    }

    // OrderStatusViewModel shares gasOrderManager and analyticRevenueManager types with
    // GasOrderViewModel.
    viewModel {
        OrderStatusViewModel(
            gasOrderManager = get(),
            lottieProvider = get(),
            orderUiDispatcher = get(),
            analyticRevenueManager = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    // PaymentCardViewModel uses the same lottieProvider type as OrderStatusViewModel.
    viewModel {
        PaymentCardViewModel(
            paymentCardBindManager = get(),
            lottieProvider = get(),
            orderUiDispatcher = get(),
            userProfileRepo = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }

    // PaymentNewCardViewModel needs a cardDataValidator, which appears only in this definition.
    viewModel {
        PaymentNewCardViewModel(
            cardPaymentManager = get(),
            cardPaymentResultDispatcher = get(),
            cardDataValidator = get(),
            orderUiDispatcher = get(),
            userProfileRepo = get(),
            mainContext = get<CoroutineContextProvider>().mainContext,
            bgContext = get<CoroutineContextProvider>().bgContext
        )
    }
}
