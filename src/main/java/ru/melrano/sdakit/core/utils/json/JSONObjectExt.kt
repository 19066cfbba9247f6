/*
 * Extension helpers that read org.json objects and arrays into Kotlin lists, string maps and
 * nullable primitives. Depending on the helper, a missing or null key either throws or gives null
 * or an empty result.
 */
package ru.melrano.sdakit.core.utils.json

import org.json.JSONArray
import org.json.JSONObject

public inline fun <reified T> JSONObject.getJSONArrayList(name: String): List<T> {
    val array = getJSONArray(name)
    val size = array.length()
    val list: ArrayList<T> = ArrayList(size)
    for (i in 0 until size) {
        // The cast is checked against the reified T, so an element of another type, including
        // JSONObject.NULL for most T, throws ClassCastException. A missing or non-array key has
        // already thrown in getJSONArray.
        val element: T = array[i] as T
        list.add(element)
    }
    return list
}

public fun JSONObject.getStringArray(name: String): List<String> {
    val array = mutableListOf<String>()
    // A missing key or a JSON null gives an empty list instead of throwing.
    if (this@getStringArray.has(name) && !this@getStringArray.isNull(name)) {
        val json = this@getStringArray.getJSONArray(name)
        val size = json.length()
        for (i in 0 until size) {
            array.add(json.getString(i))
        }
    }
    return array
}

/**
 * isNull is true both for a missing key and for JSON null, so both give null. Otherwise optBoolean
 * returns false for a value it cannot coerce.
 */
public fun JSONObject.optBooleanNullable(key: String): Boolean? =
    if (isNull(key)) null else optBoolean(key)

public fun JSONObject.optDoubleNullable(key: String): Double? =
    if (isNull(key)) null else optDouble(key)

public fun JSONObject.optIntNullable(key: String): Int? =
    if (isNull(key)) null else optInt(key)

public inline fun <reified T> JSONObject.optJSONArrayList(name: String): List<T>? {
    // A missing key, JSON null or a non-array value gives null, while an empty array gives an
    // empty list.
    val array = optJSONArray(name) ?: return null
    val size = array.length()
    val list: ArrayList<T> = ArrayList(size)
    for (i in 0 until size) {
        val element: T = array[i] as T
        list.add(element)
    }
    return list
}

/**
 * A null receiver gives null. Text that fails to parse, or any other Throwable, gives defaultJson,
 * which is a new empty object when no default is passed.
 */
public fun String?.optJson(defaultJson: JSONObject = JSONObject()): JSONObject? {
    return this?.let {
        try {
            JSONObject(it)
        } catch (t: Throwable) {
            defaultJson
        }
    }
}

public fun JSONObject.optLongNullable(key: String): Long? =
    if (isNull(key)) null else optLong(key)

public fun JSONObject.optStringNullable(key: String): String? =
    if (isNull(key)) null else optString(key)

/**
 * A missing or non-object key gives an empty map, and blank keys are skipped.
 */
public fun JSONObject.optStringsMap(key: String): Map<String, String> {
    val map = mutableMapOf<String, String>()
    val mapJson = optJSONObject(key)
    mapJson?.keys()?.forEach {
        if (!it.isNullOrBlank()) {
            map[it] = mapJson.optString(it)
        }
    }
    return map
}

/**
 * Uses the same cast rule as getJSONArrayList, so a mismatched element throws ClassCastException.
 */
public inline fun <reified T> JSONArray.toList(): List<T> {
    val size = length()
    val list: ArrayList<T> = ArrayList(size)
    for (i in 0 until size) {
        val element: T = get(i) as T
        list.add(element)
    }
    return list
}
