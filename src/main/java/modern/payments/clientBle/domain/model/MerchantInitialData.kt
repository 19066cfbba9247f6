/*
 * Groups the merchant app's redirect URI, authorization, application name and package, Android
 * Context, typeface and the callback that receives a BleSdkResult.
 */
package modern.payments.clientBle.domain.model

import android.content.Context

import modern.payments.clientBle.api.BleSdkConfig
import modern.payments.clientBle.api.BleSdkResult

data class MerchantInitialData(
    val redirectUri: String,
    val authorization: String,
    val applicationName: String,
    val appPackageName: String,
    val context: Context,
    val callback: (BleSdkResult) -> Unit,
    val typeface: BleSdkConfig.SdkTypeface
)
