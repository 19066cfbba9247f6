/*
 * Declares one operation that sends an InfoRequest through this API.
 */
package ru.selranex.friendsonmap.data.api

interface ICoreWsApi {
    fun sendInfoRequest(infoRequest: InfoRequest)
}
