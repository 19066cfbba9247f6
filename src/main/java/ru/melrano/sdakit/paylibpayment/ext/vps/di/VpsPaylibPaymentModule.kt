package ru.melrano.sdakit.paylibpayment.ext.vps.di

import dagger.Module
import dagger.Provides
import org.json.JSONObject
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaylibToken
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.config.VPSClientConfig

/**
 * The payments backend takes the voice client's token and the voice client's description of the
 * app and device.
 */
@Module
object VpsPaylibPaymentModule {

    @Provides
    fun paylibClientInfoProvider(config: VPSClientConfig): PaylibClientInfoProvider =
        object : PaylibClientInfoProvider {
            override fun getClientInfo(): String = with(config.clientInfo) {
                JSONObject()
                    .put("platformType", platformType)
                    .put("platformVersion", platformVersion)
                    .put("surface", surface)
                    .put("surfaceVersion", surfaceVersion)
                    .put("deviceManufacturer", deviceManufacturer)
                    .put("deviceModel", deviceModel)
                    .put("packageName", packageName)
                    .put("tenant", tenant)
                    .toString()
            }
        }

    /**
     * A token the backend refused is invalidated first, so the voice client gets a new one.
     */
    @Provides
    fun paylibTokenProvider(tokenWatcher: VPSTokenWatcher): PaylibTokenProvider =
        object : PaylibTokenProvider {
            override fun requestToken(cause: PaylibTokenProvider.RequestCause) =
                tokenWatcher.run {
                    if (cause == PaylibTokenProvider.RequestCause.AUTHORIZATION_ERROR) {
                        invalidateToken(
                            VPSTokenWatcher.TokenInvalidationCause.AUTHORIZATION_ERROR,
                            VPSTokenWatcher.TokenType.TOKEN
                        )
                    }
                    getToken().map { PaylibToken(it.value?.token?.rawToken.orEmpty()) }
                }
        }
}
