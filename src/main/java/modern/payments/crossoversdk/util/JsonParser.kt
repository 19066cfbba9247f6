package modern.payments.crossoversdk.util

import com.google.gson.Gson

/**
 * Разбор и сериализация JSON SDK поверх [Gson]
 */
internal class JsonParser(private val gson: Gson = Gson()) {

    /**
     * Разбирает [json] в объект типа [clazz]; пустая строка дает null
     */
    fun <T> parse(clazz: Class<T>, json: String): T? = gson.fromJson(json, clazz)

    fun <T> fromJson(clazz: Class<T>, json: String): T? = gson.fromJson(json, clazz)

    fun toJson(value: Any?): String = gson.toJson(value)
}
