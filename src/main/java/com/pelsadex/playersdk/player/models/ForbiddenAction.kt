package com.pelsadex.playersdk.player.models

/*
Список возможных ошибок, которые могут возникнуть при обработке действий плеера
*/
enum class ForbiddenAction {
    // нет пользователя
    USER_UNREGISTERED,

    // не премиум-пользователь
    USER_NOT_PREMIUM,

    // действие запрещено для данного пользователя
    RESTRICTED_FOR_USER,

    // нет аудиофокуса
    NO_AUDIO_FOCUS,

    // очередь пуста
    EMPTY_QUEUE,

    // нет элемента для воспроизведения
    NO_ITEM_TO_PLAY,

    // плеер в состоянии буферизации
    BUFFERING_STATE,

    // действие не поддерживается
    UNSUPPORTED_ACTION,

    // идет воспроизведение рекламы
    AD_IN_PLAYER,

    // нет предыдущего трека в очереди
    NO_PREVIOUS_ITEM,

    // нет следующего трека в очереди
    NO_NEXT_ITEM,

    // пропуск недоступен
    NOT_SKIPPABLE,

    // переданы некорректные входные параметры
    INCORRECT_PARAMETER,

    // плеер освобожден
    PLAYER_RELEASED;
}
