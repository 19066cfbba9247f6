package modern.payments.crossoversdk.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import modern.payments.crossoversdk.common.CrossoverFeature
import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal abstract class PhoneAuthWebViewClient(
    private val context: Context,
    private val configRepository: ConfigRepository =
        (EasyDI.entitiesMap[ConfigRepository::class]
            ?: throw InstanceNotFoundException(ConfigRepository::class)).create() as ConfigRepository,
    private val settingsRepository: COSettingRepository =
        (EasyDI.entitiesMap[COSettingRepository::class]
            ?: throw InstanceNotFoundException(COSettingRepository::class)).create() as COSettingRepository,
    private val tmFactory: TrustManagerFactory = context.initTrustStore(),
) : WebViewClient() {
    private fun WebView.startTrustedAuthorization(
        handler: SslErrorHandler,
        error: SslError,
    ) {
        val trusted =
            if (error.primaryError == SslError.SSL_UNTRUSTED) {
                val certificate = error.certificate
                try {
                    // The X509 certificate is only reachable through the hidden field of SslCertificate.
                    val pinned = arrayOf(
                        certificate.javaClass.getDeclaredField("mX509Certificate")
                            .apply { isAccessible = true }[certificate] as X509Certificate,
                    )
                    tmFactory.trustManagers
                        .filterIsInstance<X509TrustManager>()
                        .any { manager ->
                            try {
                                manager.checkServerTrusted(pinned, "generic")
                                true
                            } catch (e: Exception) {
                                false
                            }
                        }
                } catch (e: Exception) {
                    LoggerFacade.log(message = "WEB_VIEW: verify cert fail $e")
                    false
                }
            } else {
                false
            }
        if (trusted) handler.proceed() else handler.cancel()
    }

    private fun startUntrustedAuthorization(handler: SslErrorHandler) {
        handler.proceed()
    }

    @SuppressLint("PrivateApi", "WebViewClientOnReceivedSslError", "DiscouragedPrivateApi")
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        val config = configRepository.getSdkConfig()
        val enabledFeatures = settingsRepository.getEnabledFeatures()
        when {
            CrossoverFeature.SslPinningDisable in enabledFeatures -> {
                startUntrustedAuthorization(handler)
            }

            config.isFeatureEnabled(FeatureName.NEED_SSL) -> {
                view.startTrustedAuthorization(handler, error)
            }

            else -> {
                view.startTrustedAuthorization(handler, error)
            }
        }
    }
}
