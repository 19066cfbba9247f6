/*
 * Holds an error body that Gson fills from the "errorCode" and "description" JSON keys.
 */
package modern.payments.clientBle.data.network.model.exception

import com.google.gson.annotations.SerializedName

data class BleApiException(
    @SerializedName("errorCode")
    val errorCode: String,
    @SerializedName("description")
    val description: String
)
