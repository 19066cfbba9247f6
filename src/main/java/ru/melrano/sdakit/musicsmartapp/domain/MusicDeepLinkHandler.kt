package ru.melrano.sdakit.musicsmartapp.domain

import android.content.Context
import android.net.Uri

import androidx.annotation.Keep

/**
 * Обработчик глубоких ссылок
 */
@Keep
public interface MusicDeepLinkHandler {
    /**
     * Функция для обработки диплинков
     * @param context контекст
     * @param uri ссылка для обработки
     * @return `true`, если ссылка была обработана
     */
    public fun handleDeepLink(context: Context, uri: Uri): Boolean
}
