/*
 * Serializable address with a required name and an optional building id that defaults to null.
 */
package ru.selranex.dgismobile.gassdk.core.models.firm

import kotlinx.serialization.Serializable

@Serializable
public data class Address(
    public val name: String,
    public val buildingId: String? = null,
)
