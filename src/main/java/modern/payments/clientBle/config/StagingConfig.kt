package modern.payments.clientBle.config

import modern.payments.crossoversdk.util.extension.decodeBase64

/**
 * Настройка контура, с которым работает клиент
 */
internal object StagingConfig {

    /**
     * Mutable shared setting; every getter below reads it on each access, so a change applies
     * immediately.
     */
    var dataMode: DataMode = DataMode.PROD_SERVER

    /**
     * Base URL of the mock server (MOCK_SERVER mode) for the gateway and the remote config.
     */
    var mockServerUrl: String = ""

    val nmtDomain: String
        get() = (
            when(dataMode) {
                // Mocks and both sandboxes share the IFT web-auth domain, not a domain of their
                // own.
                DataMode.IFT_SERVER,
                DataMode.LOCAL_MOCKS,
                DataMode.MOCK_SERVER,
                DataMode.SANDBOX_WITHOUT_BANK_APP,
                DataMode.SANDBOX_REAL_BANK_APP -> IFT_DOMAIN_FOR_WEB_AUTH
                DataMode.PSI_SERVER -> PSI_DOMAIN_FOR_WEB_AUTH
                DataMode.PROD_SERVER -> PROD_DOMAIN_FOR_WEB_AUTH
            }
        ).decodeBase64()

    val isLocalMocksMode
        get() = dataMode == DataMode.LOCAL_MOCKS

    val isMockServerMode
        get() = dataMode == DataMode.MOCK_SERVER
}
