package ru.melrano.sdakit.paylibnative.ui.widgets.webpay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags

/**
 * Paying on the backend's web form is offered while the web feature flag is on.
 */
internal class WebPayProviderImpl(
    private val featureFlags: PaylibNativeFeatureFlags,
) : WebPayProvider {

    private val shown = MutableStateFlow(false)

    override fun init(isSingleWidget: Boolean) {
        shown.value = featureFlags.isUseWebEnabled
    }

    override suspend fun checkAvailability(): Boolean = featureFlags.isUseWebEnabled

    override fun release() {
        shown.value = false
    }

    fun observeShown(): Flow<Boolean> = shown
}
