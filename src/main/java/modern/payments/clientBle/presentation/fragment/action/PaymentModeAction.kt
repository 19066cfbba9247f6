package modern.payments.clientBle.presentation.fragment.action

import androidx.fragment.app.FragmentActivity
import modern.payments.ble.api.model.BleOrderModel
import modern.payments.clientBle.api.SPayState
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.domain.model.response.ListTokensModel
import modern.payments.clientBle.domain.model.response.SessionIdModel
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.clientBle.util.auth.authResultModels.BankAuthResult

/**
 * Экшены для режима PaymentMode
 */
sealed interface PaymentModeAction : PaymentAction {

    /**
     * Инициализация всех зависимостей
     */
    data object InitializeDependencies : PaymentModeAction

    /**
     * Загрузка sessionId
     */
    data object LoadSessionId : PaymentModeAction

    /**
     * Загрузка списка токенов после получения sessionId
     *
     * @property sessionId сессионный идентификатор
     */
    data class LoadTokenList(val sessionId: String) : PaymentModeAction

    /**
     * Старт sdk авторизации для платежной сессии
     *
     * @property sessionId сессионный идентификатор
     * @property authModel модель авторизации
     * @property authMethod метод авторизации
     */
    data class StartSdkAuth(
        val sessionId: String,
        val authModel: SidAuthResultModel?,
        val authMethod: GetAuthModelParams.AuthMethod
    ) : PaymentModeAction

    /**
     * Получен результат с моделью авторизации от банка
     *
     * @property bankAuthResult Результат ассинхронной операции по получению модели авторизации
     * @property activity текущая активити
     */
    data class OnBankAuthResultReceived(
        val bankAuthResult: BankAuthResult<SidAuthResultModel>,
        val activity: FragmentActivity?
    ) : PaymentModeAction

    /**
     * Обновляем данные из ошибки
     *
     * @property throwable ошибка
     */
    data class OnError(val throwable: Throwable) : PaymentModeAction

    /**
     * Событие при выборе карты для оплаты
     *
     * @property paymentTool инструмент оплаты - карта
     * @property severalCards доступно ли несколько карт
     * @property isConnectingToTerminal подключается ли в данный момент к терминалу
     */
    data class CardSelected(
        val paymentTool: ListTokensModel.PaymentTool?,
        val severalCards: Boolean,
        val isConnectingToTerminal: Boolean
    ) : PaymentModeAction

    /**
     * Сброс процесса оплаты
     * @property selectedCard выбранная карта
     * @property severalCards доступно ли несколько карт
     */
    data class PaymentReset(val selectedCard: ListTokensModel.PaymentTool?, val severalCards: Boolean) : PaymentModeAction

    /**
     * Старт платежа
     */
    data object PaymentStarted : PaymentModeAction

    /**
     * Успешное завершение оплаты
     */
    data object PaymentSuccess : PaymentModeAction

    /**
     * Получены данные для платежа
     * @property orderModel моделью с данными от терминала
     * @property selectedCard выбранная карта
     * @property severalCards доступно ли несколько карт
     */
    data class PaymentReady(val orderModel: BleOrderModel, val selectedCard: ListTokensModel.PaymentTool?, val severalCards: Boolean) : PaymentModeAction

    /**
     * Старт авторизации в банке
     * @property sessionIdModel модель сессии
     */
    data class StartBankAuth(val sessionIdModel: SessionIdModel) : PaymentModeAction

    /**
     * Закрытие SDK с явной передачей результата работы
     * @property result модель с результатом работы для вне
     */
    data class CloseSdk(val result: SPayState) : PaymentModeAction

    /**
     * Событие при готовности приложения к оплате через карту
     *
     * @property severalCards доступно ли несколько карт
     * @property isConnectingToTerminal подключается ли в данный момент к терминалу
     */
    data class OnPaymentToolAvailable(
        val severalCards: Boolean,
        val isConnectingToTerminal: Boolean
    ) : PaymentModeAction

    /**
     * Старт подключения к терминалу
     */
    data object ConnectingToTerminal : PaymentModeAction
}
