package ru.melrano.sdakit.paylibnative.ui.widgets.sberpay

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider

/**
 * SberPay is offered when the host can open the bank app's payment deep link.
 */
internal class SberPayProviderImpl(
    private val deepLinkProvider: DeepLinkProvider,
) : SberPayProvider {

    private val viewObjects = MutableStateFlow<SberPayViewObject?>(null)

    private var available = false

    override fun prepare() {
        available = deepLinkProvider.isAvailable()
    }

    override fun init(isSingleWidget: Boolean) {
        viewObjects.value = if (available) SberPayViewObject(isSingleWidget) else null
    }

    override suspend fun checkAvailability(): Boolean = deepLinkProvider.isAvailable()

    override fun getViewObjects(): Flow<SberPayViewObject?> = viewObjects
}
