/*
 * Sends events and revenue records through a single Amplitude client. The client is built once, on
 * the first send, from the key provider's key and the application context. At that moment it also
 * gets user properties built from the config provider and the user profile. Both send paths turn
 * their parameter map into a JSONObject with the same helper before logging.
 */
package ru.selranex.dgismobile.gassdk.ui.common.analytics.base.amplitude

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Revenue

import android.app.Application
import android.content.Context

import org.json.JSONException
import org.json.JSONObject

import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo

class AmplitudeAnalyticManagerImpl(
    private val context: Context,
    private val appConfigProvider: AppConfigProvider,
    private val amplitudeKeyProvider: AmplitudeKeyProvider,
    private val userProfileRepo: UserProfileRepo,
) : AmplitudeAnalyticManager {
    /**
     * Because this is lazy, nothing is initialised until the first send, and the user properties
     * below are read only once, at that moment.
     */
    private val client: AmplitudeClient by lazy {
        createClient(context)
    }

    /**
     * Uses the application context for initialisation and for foreground tracking, so the client
     * does not depend on a short-lived context. The cast requires that context to be an
     * Application.
     */
    private fun createClient(context: Context) =
        Amplitude
            .getInstance()
            .initialize(
                context.applicationContext,
                amplitudeKeyProvider.amplitudeKey,
            ).enableForegroundTracking(context.applicationContext as Application)
            .apply {
                setOptOut(false)
                setUserProperties(this@AmplitudeAnalyticManagerImpl.getUserProperties())
            }

    /**
     * The email comes from the user profile when it is present; otherwise the config provider's
     * email is used.
     */
    private fun getUserProperties() =
        JSONObject(
            mapOf(
                "bss_user_id" to appConfigProvider.appInstanceId,
                "bss_session_id" to appConfigProvider.sessionId,
                "email" to (userProfileRepo.userEmail ?: appConfigProvider.email),
            ),
        )

    /**
     * Copies each entry into a JSONObject. With org.json, putting a null value removes the key, so
     * null parameters do not appear in the sent event.
     */
    private fun paramsToJsonObject(params: Map<String, Any?>): JSONObject {
        val logParams = JSONObject()
        // A single try wraps the whole loop. A JSONException therefore keeps the entries already
        // copied, drops the rest, and still returns the partial object instead of failing the
        // send.
        try {
            for ((key, value) in params.entries) {
                logParams.put(key, value)
            }
        } catch (ignore: JSONException) {
        }

        return logParams
    }

    override fun sendEvent(
        name: String,
        params: Map<String, Any?>,
    ) {
        client.logEvent(
            name,
            paramsToJsonObject(params),
        )
    }

    override fun sendRevenueEvent(
        productId: String,
        price: Double,
        revenueType: String,
        quantity: Int,
        params: Map<String, Any?>,
    ) {
        // Builds a revenue record from the product, price, type and quantity, and attaches the
        // same converted parameters as event properties.
        val revenueEvent =
            Revenue()
                .setProductId(productId)
                .setPrice(price)
                .setRevenueType(revenueType)
                .setEventProperties(paramsToJsonObject(params))
                .setQuantity(quantity)

        client.logRevenueV2(revenueEvent)
    }

    companion object {
        private const val AMPLITUDE_DEBUG = "SDK_GAS_AMPLITUDE"
    }
}
