package ru.melrano.sdakit

import paylibbackend.PaymentsBackend

/**
 * The payments backend stand-in with the bank's part played by test code: once the test sets
 * paid, every invoice answers "paid" (the stand-in itself never pays).
 */
internal class PayingPaymentsBackend : PaymentsBackend() {
    @Volatile
    var paid = false

    override fun status() = if (paid) "paid" else "created"
}
