/*
 * Serializable pair of code and message strings, both of which must be present when decoding.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class OrderErrorApi(val code: String, val message: String)
