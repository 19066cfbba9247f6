package ru.melrano.sdakit.paylibpayment.api.domain

/**
 * Gives the payments backend the description of the client (app and device) that pays.
 */
interface PaylibClientInfoProvider {

    /**
     * The client info as the backend takes it (a JSON text).
     */
    fun getClientInfo(): String
}
