/*
 * Serializable wrapper holding one required Boolean, canBeCanceled, with no default value.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class OrderFlagsApi(val canBeCanceled: Boolean)
