/*
 * Extension helpers for Retrofit calls: one checks that a response succeeded and has a usable
 * body, the other parses a raw error body into a BleApiException with Gson.
 */
package modern.payments.clientBle.data.network

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import modern.payments.clientBle.data.network.model.exception.BleApiException
import okhttp3.ResponseBody
import retrofit2.Response

internal fun <T : Any> Response<T>.isContentSuccessful(): Boolean {
    // All three checks must pass: the raw HTTP status is successful, a body was parsed, and there
    // is no error body.
    return raw().isSuccessful && body() != null && errorBody() == null
}

internal fun ResponseBody?.readErrorBody(): BleApiException? = if (this == null) null else Gson().fromJson(
    this.charStream(),
    TypeToken.get(BleApiException::class.java)
)
