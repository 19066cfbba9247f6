package ru.melrano.sdakit.platform.layer.domain

import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.messages.data.Message
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.meta.AppDataModel
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.platform.layer.domain.errors.ErrorInfo
import ru.melrano.sdakit.platform.layer.domain.models.ErrorEvent
import ru.melrano.sdakit.platform.layer.domain.models.LayerEvent
import ru.melrano.sdakit.platform.layer.domain.models.LayerState
import ru.melrano.sdakit.platform.layer.domain.models.MessageEvent

/**
 * Основной интерфейс слоя платформы: аудио, сообщения, состояния и события.
 */

public interface PlatformLayer {

    /**
     * Предоставление контекста хоста и доступных функций
     */
    public fun setContextProvider(contextProvider: PlatformContextProvider)

    /**
     * Информация о текущем активном приложении на устройстве.
     */
    public fun setAppInfo(appInfo: String)

    /**
     * Takes a structured AppDataModel, whereas setAppInfo above takes a plain string.
     */
    public fun setMetaState(state: AppDataModel)

    /**
     * Останавливает работу платформы
     */
    public fun stop()

    /**
     * Сообщает, активна ли платформа.
     */
    public fun observeActive(): Observable<Boolean>

    /**
     * Suggestions come as their own stream, apart from message events and the PlatformMessages
     * streams.
     */
    public fun observeSuggestMessages(): Observable<SuggestMessage>

    /**
     * Испускается при сбросе Платформы.
     */
    public fun observeReset(): Observable<Unit>

    /**
     * @see MessageEvent
     */
    public fun observeMessageEvents(): Observable<MessageEvent>

    /**
     * Layer states, errors and layer events are separate streams; a subscriber that needs all
     * three must subscribe to each.
     */
    public fun observeLayerStates(): Observable<LayerState>

    /**
     * Errors arrive here as ErrorEvent, while PlatformMessages.observeMessageErrors reports
     * message errors as Id<ErrorInfo>.
     */
    public fun observeErrors(): Observable<ErrorEvent>

    public fun observeLayerEvents(): Observable<LayerEvent>

    /**
     * Audio side of the layer: recording, spoken responses, echo mode and auto-listening.
     */
    public fun getAudio(): Audio

    /**
     * Messaging side of the layer: sending messages and text, and the message streams.
     */
    public fun getMessages(): PlatformMessages


    /**
     * Mixes RxJava and coroutines: observeRecordingStart and observeStop return Flows, while
     * observeRecordingEnd and the other observers return Observables. Callers must consume each
     * with the matching API. The callback in setEcho and setDubbingEnabled defaults to null, so
     * passing one is optional.
     */
    public interface Audio {

        /**
         * Устанавливает текущую информацию об активном приложении на устройстве.
         */
        public fun setAppInfo(appInfo: AppInfo)

        /**
         * Запускает запись звука.
         *
         * @param source See [StartAudioRecordingSource].
         */
        public fun startRecording(source: StartAudioRecordingSource)

        /**
         * Управляет озвучиванием ответа.
         *
         * @param suppressTtsResponse - если [true] — ответ не будет озвучиваться голосом.
         */
        public fun setSuppressTtsResponse(suppressTtsResponse: Boolean)

        /**
         * Отменяет текущий процесс прослушивания.
         */
        public fun cancel()

        /**
         * Включает или выключает эхо-режим.
         */
        public fun setEcho(echo: Boolean, callback: (() -> Unit)? = null)

        /**
         * Проверяет, идёт ли прослушивание
         */
        public fun isListening(): Boolean

        /**
         * Наблюдайте за состояниями записи и воспроизведения
         */
        public fun observeAudioStates(): Observable<AudioState>

        /**
         * Наблюдайте за событиями записи и воспроизведения
         */
        public fun observeAudioEvents(): Observable<AudioEvent>

        /**
         * Включает или выключает озвучивание
         */
        public fun setDubbingEnabled(isDubbingEnabled: Boolean, callback: (() -> Unit)? = null)

        /**
         * Наблюдение за разрешениями для записи данных
         */
        public fun observePermissionState(): Observable<PermissionState>

        /**
         * Наблюдение за распознанным текстом
         */
        public fun observeRecognizedText(): Observable<Id<WithLast<String>>>

        /**
         * @see [AutoListeningMode]
         */
        public fun observeAutoListeningMode(): Observable<AutoListeningMode>

        /**
         * Наблюдение за включением эхо-режима.
         */
        public fun observeEchoEnabled(): Observable<Boolean>

        /**
         * Наблюдение за событиями.
         */
        public fun observeEvents(): Observable<*>

        /**
         * Возвращает [Flow], который выдает при каждом запуске записи
         */
        public fun observeRecordingStart(): Flow<Unit>

        /**
         * Возвращает [Flow], который выдает при каждой остановке записи
         */
        public fun observeStop(): Flow<Unit>

        /**
         * Окончание записи
         */
        public fun observeRecordingEnd(): Observable<Unit>

    }

    /**
     * sendMessage returns nothing; its outcome appears only through observeMessages.
     * processSystemMessages and sendTextMessages take a context provider on each call, in addition
     * to the one given to setContextProvider.
     */
    public interface PlatformMessages {

        /**
         * Отправляет сообщение, за результатами следите в [observeMessages]
         */
        public fun sendMessage(data: Id<Message>)

        /**
         * Обрабатывает переданные [systemMessages].
         * Возвращает [Observable] с обработанными сообщениями.
         */
        public fun processSystemMessages(
            systemMessages: Observable<MessageData>,
            contextProvider: PlatformContextProvider
        ): Observable<Id<MessageData>>

        /**
         * Отправляет текстовые сообщения на основе [textSource].
         *
         * @return [Observable] с идентификаторами отправленных сообщений
         */
        public fun sendTextMessages(
            textSource: Observable<TextInput>,
            contextProvider: PlatformContextProvider
        ): Observable<Id<String>>

        /**
         * Наблюдение за текстовыми сообщениями.
         */
        public fun observeTextMessages(): Observable<Id<String>>

        /**
         * Наблюдение за идентификаторами сообщений.
         */
        public fun observeMessageIds(): Observable<Id<String>>

        /**
         * Следите за сообщениями из времени выполнения [PlatformLayer].
         */
        public fun observeMessages(): Observable<Id<Message>>

        /**
         * Состояние выполнения запроса: истина, если запрос выполняется, ложь, если он завершен.
         */
        public fun observeTyping(): Observable<Boolean>

        /**
         * Ошибки обработки сообщений.
         */
        public fun observeMessageErrors(): Observable<Id<ErrorInfo>>

    }
}
