/*
 * Serializable wrapper whose single profile field holds the body's profile object.
 */
package ru.selranex.dgismobile.gassdk.network.services.v1.userprofile

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.profile.OrderUserProfileApi

@Serializable
class UserProfileResponse(val profile: OrderUserProfileApi)
