/*
 * Registers the order-state resource providers as Koin singletons. OrderStateLottieProviderImpl is
 * built from the other two providers, an Android Context and the background coroutine context.
 * Koin creates each single once, on its first request, and reuses it afterwards.
 */
package ru.selranex.dgismobile.gassdk.ui.di.ui

import android.content.Context

import org.koin.dsl.module

import ru.selranex.dgismobile.gassdk.core.utils.coroutines.CoroutineContextProvider
import ru.selranex.dgismobile.gassdk.ui.resources.state.LottieCompositionFactoryWrapper
import ru.selranex.dgismobile.gassdk.ui.resources.state.LottieCompositionFactoryWrapperImpl
import ru.selranex.dgismobile.gassdk.ui.resources.state.OrderStateLottieProvider
import ru.selranex.dgismobile.gassdk.ui.resources.state.OrderStateLottieProviderImpl
import ru.selranex.dgismobile.gassdk.ui.resources.state.OrderStateResourceProvider
import ru.selranex.dgismobile.gassdk.ui.resources.state.OrderStateResourceProviderImpl

val resourcesModule = module {
    single<OrderStateResourceProvider> { OrderStateResourceProviderImpl() }
    single<LottieCompositionFactoryWrapper> { LottieCompositionFactoryWrapperImpl() }
    // Context and CoroutineContextProvider are looked up in the same Koin graph when this single
    // is first created, and creation fails if either is not bound there.
    single<OrderStateLottieProvider> {
        OrderStateLottieProviderImpl(
            get<Context>(),
            get<OrderStateResourceProvider>(),
            get<LottieCompositionFactoryWrapper>(),
            get<CoroutineContextProvider>().bgContext
        )
    }
}
