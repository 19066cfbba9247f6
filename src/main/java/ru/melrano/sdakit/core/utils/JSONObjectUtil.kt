package ru.melrano.sdakit.core.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * Utility class to check whether two JSON documents are the same or not.
 */
object JSONObjectUtil {
    /**
     * Checks whether @param array JSONArray and @param other objects are same. Returns true in
     * case both of the objects are type of JSONArray and are same, otherwise returns false.
     *
     * @param array JSONArray type object.
     * @param other Object type object.
     */
    fun isSame(array: JSONArray, other: Any): Boolean {
        // Element order matters, and there is no catch here, so exceptions from get reach the
        // caller.
        if (other !is JSONArray) return false

        val len1 = array.length()
        val len2 = other.length()
        if (len1 != len2) return false

        var i = 0
        while (i < len1) {
            // Equal values skip ahead; nested objects and arrays fall through to the recursive
            // checks below.
            if (array[i] == other[i]) {
                i++
                continue
            }

            if (array[i] == null) return false

            val temp = array[i]
            when {
                // Each nested level adds one recursive call.
                temp is JSONObject -> if (!isSame(temp, other[i])) return false
                temp is JSONArray -> if (!isSame(temp, other[i])) return false
                (array[i] != other[i]) -> return false
            }
            i++
        }
        return true
    }

    /**
     * Checks whether @param jsonObject JSONObject and @param other objects are same. Returns true in
     * case both of the objects are type of JSONObject and are same, otherwise returns false.
     *
     * @param jsonObject JSONObject type object.
     * @param other Object type object.
     */
    @Suppress("TooGenericExceptionCaught")
    fun isSame(jsonObject: JSONObject, other: Any): Boolean {
        // Any exception, including one from get, counts as "not same".
        try {
            if (other !is JSONObject) return false
            val keys1 = extractKeySet(jsonObject)
            val keys2 = extractKeySet(other)
            // Keys are compared as sets, so key order does not matter.
            if (keys1 != keys2) return false

            keys1.forEach { key ->
                val ob1 = jsonObject.get(key)
                val ob2 = other.get(key)
                if (ob1 != ob2) {
                    when {
                        (ob1 == null) -> return false
                        (ob1 is JSONObject) -> if (!isSame(ob1, ob2)) return false
                        (ob1 is JSONArray) -> if (!isSame(ob1, ob2)) return false
                        (ob1 != ob2) -> return false
                    }
                }
            }
        } catch (e: Throwable) {
            return false
        }
        return true
    }


    /**
     * names() gives null for an empty object; returning an empty set lets two empty objects match.
     */
    private fun extractKeySet(jsonObject: JSONObject): Set<String> {
        val keys: MutableSet<String> = LinkedHashSet()
        val keyArray = jsonObject.names()
        if (keyArray != null) {
            var i = 0
            val len = keyArray.length()
            while (i < len) {
                keys.add(keyArray.getString(i))
                i++
            }
        }
        return keys
    }
}
