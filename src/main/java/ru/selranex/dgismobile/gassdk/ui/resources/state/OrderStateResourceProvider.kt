/*
 * Exposes integer resource ids for order stages and the transitions between them, so callers need
 * not reference resources directly.
 */
package ru.selranex.dgismobile.gassdk.ui.resources.state

interface OrderStateResourceProvider {
    val paymentIntoRes: Int
    val paymentRes: Int
    val pay2ConnectRes: Int
    val connectRes: Int
    val connect2InsertRes: Int
    val insert2FuelRes: Int
    val fuelingRes: Int
}
