package modern.payments.clientBle.presentation.base

import androidx.lifecycle.ViewModel

/**
 * Базовый класс ViewModel
 *
 * Параметры дженерика:
 * @param Action Параметр действия во ViewModel
 */
open class BaseViewModel<Action> : ViewModel() {

    /**
     * Метод для обработки действий, которые поступают во ViewModel (любой тап, ввод данных,
     * любое событие пользователя или приложения).
     */
    open fun handleAction(action: Action) {}
}
