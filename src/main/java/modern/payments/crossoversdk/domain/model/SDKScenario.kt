package modern.payments.crossoversdk.domain.model

/**
 * Сценарий работы SDK: каталог, ввод суммы или список заказов
 */
sealed interface SDKScenario {
    data object Catalog : SDKScenario
    data object EnterPrice : SDKScenario
    data object Orders : SDKScenario
}
