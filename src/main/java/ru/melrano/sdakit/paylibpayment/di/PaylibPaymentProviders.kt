package ru.melrano.sdakit.paylibpayment.di

import dagger.Module

/**
 * Modules of the payment component.
 */
@Module(includes = [PaylibPaymentModule::class])
internal interface PaylibPaymentProviders
