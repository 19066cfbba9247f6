package ru.melrano.sdakit.paylibpayment.domain.entity

/**
 * Exception for GPay payments
 */
public object GPayPaymentException : Exception()
