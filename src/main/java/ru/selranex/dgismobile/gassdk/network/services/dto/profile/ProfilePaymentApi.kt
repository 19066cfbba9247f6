/*
 * Lists the payment type names the profile allows, as plain strings.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.profile

import kotlinx.serialization.Serializable

@Serializable
class ProfilePaymentApi(val availableTypes: List<String>)
