package modern.payments.crossoversdk.api

/**
 * Колбэк для работы с возвращаемым результатом [COResult].
 */
interface COCallback {
    /**
     * Возвращение коллбэка.
     * @param result результат [COResult].
     */
    fun onResult(result: COResult)
}
