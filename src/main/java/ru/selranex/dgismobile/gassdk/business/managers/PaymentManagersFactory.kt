/*
 * Creates payment managers on demand from the Android context, payment and network config, the
 * JSON instance and the profile repo. Each property is built lazily once, and later reads get the
 * same instance.
 */
package ru.selranex.dgismobile.gassdk.business.managers

import android.content.Context
import kotlinx.serialization.json.Json
import ru.selranex.dgismobile.gassdk.business.managers.payment.PaymentManagerImpl
import ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay.GooglePayManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.googlepay.GooglePayManagerImpl
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.PaymentCardBindManager
import ru.selranex.dgismobile.gassdk.business.managers.payment.threeds.PaymentCardBindManagerImpl
import ru.selranex.dgismobile.gassdk.core.managers.payment.PaymentManager
import ru.selranex.dgismobile.gassdk.core.network.config.NetworkConfig
import ru.selranex.dgismobile.gassdk.core.payment.PaymentConfig
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo

class PaymentManagersFactory(
    private val ctx: Context,
    private val paymentConfig: PaymentConfig,
    private val json: Json,
    private val userProfileRepo: UserProfileRepo,
    private val config: NetworkConfig
) {

    /**
     * Built only on first read, either directly or through paymentManager.
     */
    val googlePayManager: GooglePayManager by lazy {
        GooglePayManagerImpl(ctx, paymentConfig, json)
    }

    /**
     * Reading this property first also forces googlePayManager to be created, and the same
     * GooglePayManager instance is then shared with other readers.
     */
    val paymentManager: PaymentManager by lazy {
        PaymentManagerImpl(ctx, googlePayManager)
    }

    /**
     * Depends only on the profile repo and network config, so creating it never triggers the
     * Google Pay managers.
     */
    val paymentCardBindManager: PaymentCardBindManager by lazy {
        PaymentCardBindManagerImpl(userProfileRepo, config)
    }

}
