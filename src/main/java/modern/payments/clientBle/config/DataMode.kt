package modern.payments.clientBle.config

import modern.payments.clientBle.api.Stage

/**
 * Выбор типа подставляемых данных
 */
public enum class DataMode : Stage {
    /**
     * Запросы к PROD серверу
     */
    PROD_SERVER,

    /**
     * Запросы к PSI серверу
     */
    PSI_SERVER,

    /**
     * Запросы к IFT серверу
     */
    IFT_SERVER,

    /**
     * Запросы к Mock серверу
     */
    MOCK_SERVER,

    /**
     * Локально зашитые моки на клиенте
     */
    LOCAL_MOCKS,

    /**
     * Песочница, когда не установлено банковское приложение
     */
    SANDBOX_WITHOUT_BANK_APP,

    /**
     * Песочница, когда установлено банковское приложение
     */
    SANDBOX_REAL_BANK_APP
}
