package ru.selranex.ai.agent

/**
 * Состояние инициализации; числовые значения передаются в нативный код
 */
enum class InitializationState(val value: Int) {
    NOT_INITIALIZED(0),
    INITIALIZING(1),
    INITIALIZED(2),
    FAILED(3);

    companion object {
        /**
         * Unknown codes, such as 7, fall back to NOT_INITIALIZED.
         */
        fun fromValue(value: Int): InitializationState =
            entries.find { it.value == value } ?: NOT_INITIALIZED
    }
}
