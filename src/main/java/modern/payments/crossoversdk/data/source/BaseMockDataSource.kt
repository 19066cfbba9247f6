/*
 * Turns JSON files bundled in the app's assets into Retrofit responses for the mock data sources,
 * and builds error responses with a small JSON body. Subclasses read an asset with
 * readJsonFromAssets, parse it with Gson and wrap the result in Response.success;
 * successfulResponse does all three steps in one call. errorResponse pairs its body with a
 * synthetic raw HTTP response. The only state is the Context, used to reach the asset manager.
 */
package modern.payments.crossoversdk.data.source

import com.google.gson.Gson
import android.content.Context
import java.io.IOException
import java.util.Objects
import modern.payments.crossoversdk.util.logging.LoggerFacade
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

abstract class BaseMockDataSource(private val context: Context) {

    /**
     * The path is relative to the assets root, and `use` closes the reader whether reading
     * succeeds or throws.
     */
    fun readJsonFromAssets(filenamePath: String): String {
        // If opening or reading throws IOException, it is logged and rethrown to the caller.
        lateinit var jsonString: String
        try {
            jsonString = context.assets.open(filenamePath)
                .bufferedReader()
                .use { it.readText() }
        } catch (exception: IOException) {
            LoggerFacade.log(JSON_READ_EXCEPTION_TAG, exception.toString())
            throw exception
        }
        return jsonString
    }

    /**
     * Being reified lets T::class.java reach Gson at the call site, so the caller's type argument
     * is the parse target. bodyModifier defaults to identity and can adjust the parsed object
     * before wrapping, for example by returning a copy with one field changed.
     */
    inline fun <reified T> successfulResponse(
        file: String,
        bodyModifier: (T) -> T = { it }
    ): Response<T> = Response.success(bodyModifier(Gson().fromJson(readJsonFromAssets(file), T::class.java)))


    /**
     * The body is built by string interpolation, so the defaults give {"errorCode":"1",
     * "message":"Some Error"}. errorCode is written inside quotes, so it arrives as a JSON string,
     * and a null errorCode or message becomes the word null inside those quotes.
     */
    fun <T> errorResponse(
        httpErrorCode: Int,
        errorCode: Int? = 1,
        message: String? = "Some Error",
    ): Response<T> {
        val body = "{\"errorCode\":\"$errorCode\", \"message\":\"$message\"}".toResponseBody("application/json".toMediaTypeOrNull())
        Objects.requireNonNull(body, "body == null")
        // Codes below 400 are rejected before any response is built, so every response this
        // returns carries an error status: 404 passes, 302 throws.
        if (httpErrorCode < 400) {
            throw IllegalArgumentException("code < 400: $httpErrorCode")
        }
        // Error response wrapped around a placeholder raw HTTP response
        return Response.error(
            body,
            okhttp3.Response.Builder()
                .code(httpErrorCode)
                .message("Response.error()")
                .protocol(Protocol.HTTP_1_1)
                .request(Request.Builder().url("http://localhost/").build())
                .build()
        )
    }

    companion object {
        /**
         * Log tag used only when reading an asset fails.
         */
        private const val JSON_READ_EXCEPTION_TAG = "JSON READ EXCEPTION"
    }
}
