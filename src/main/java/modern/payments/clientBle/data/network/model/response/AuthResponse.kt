/*
 * Gson-mapped authentication reply carrying a nullable session identifier from JSON.
 */
package modern.payments.clientBle.data.network.model.response

import com.google.gson.annotations.SerializedName

data class AuthResponse(
    @SerializedName("sessionId")
    val sessionId: String?
)
