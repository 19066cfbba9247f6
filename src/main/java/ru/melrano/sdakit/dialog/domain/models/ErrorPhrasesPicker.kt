package ru.melrano.sdakit.dialog.domain.models

import ru.melrano.sdakit.platform.layer.domain.errors.ErrorInfo

/**
 * Возвращает фразу для отображения пользователю согласно типа ошибки.
 */
interface ErrorPhrasesPicker {

    /**
     * Фраза по-умолчанию.
     */
    val defaultPhrase: String

    /**
     * Фраза при отсутствии интернета.
     */
    val noInternetPhrase: String

    /**
     * Фраза при проблемах с токеном.
     */
    val token: String

    /**
     * Основное сообщение что пошло не так.
     */
    val generalPhrase: String

    /**
     * Возвращает фразу для ошибки [error].
     */
    fun getErrorTextByMessage(error: ErrorInfo): String {
        // Order matters: a non-blank text carried by the error wins over any kind-based phrase,
        // and TOKEN is checked before NO_INTERNET. Any other kind gets generalPhrase.
        return when {
            error.text.isNotBlank() -> error.text
            error.kind == ErrorInfo.ErrorKind.TOKEN -> token
            error.kind == ErrorInfo.ErrorKind.NO_INTERNET -> noInternetPhrase
            else -> generalPhrase
        }
    }
}
