/*
 * Holds an API error body that Gson maps from the JSON fields errorCode and description.
 */
package modern.payments.crossoversdk.data.network.exception

import com.google.gson.annotations.SerializedName

data class ApiRequestError(@SerializedName("errorCode") val code: Int, @SerializedName("description") val description: String)
