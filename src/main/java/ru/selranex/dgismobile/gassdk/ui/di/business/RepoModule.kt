/*
 * Koin module that builds one RepoFactory from six resolved dependencies and republishes the
 * repositories it holds as singletons, beside a separate PaymentRepoImpl.
 */
package ru.selranex.dgismobile.gassdk.ui.di.business

import org.koin.dsl.module
import ru.selranex.dgismobile.gassdk.core.repo.payment.PaymentRepo
import ru.selranex.dgismobile.gassdk.repo.RepoFactory
import ru.selranex.dgismobile.gassdk.repo.payment.PaymentRepoImpl

/**
 * Модуль DI для бизнес репозиториев SDK
 */
val repoModule = module {

    single { RepoFactory(get(), get(), get(), get(), get(), get()) }

    // Each entry resolves the single factory, so every repository shares that one factory
    // instance.
    single { get<RepoFactory>().gasStationRepo }
    single { get<RepoFactory>().gasOrderRepo }
    single { get<RepoFactory>().userProfileRepo }
    single { get<RepoFactory>().gasOrderAmountRepo }

    single<PaymentRepo> { PaymentRepoImpl(get()) }
}
