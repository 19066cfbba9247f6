/*
 * Provides typed read, write, existence and removal helpers over a SharedPreferences instance that
 * the implementer supplies and that may be null. Reads and writes choose the getter or putter from
 * the runtime type of the default or value, so only Long, Int, Float, String and Boolean are
 * supported and any other type throws IllegalArgumentException. A null instance makes reads and
 * writes throw IllegalStateException, makes existence checks return false and makes removal do
 * nothing.
 */
package modern.payments.crossoversdk.data.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import modern.payments.crossoversdk.util.logging.LoggerFacade

interface CustomSharedPreferences {

    val sharedPreferences: SharedPreferences?

    fun <T> getData(key: String, defaultValue: T): T {

        sharedPreferences?.run {
            // The default's runtime type picks the getter: getData("count", 0) reads with getInt,
            // and a null default matches no branch and throws.
            val savedValue: Any? = when (defaultValue) {
                is Long -> getLong(key, defaultValue)
                is Int -> getInt(key, defaultValue)
                is Float -> getFloat(key, defaultValue)
                is String -> getString(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                else -> throw IllegalArgumentException("Данного типа данных нет в SP")
            }
            // A null lookup result falls through to the same exception that a missing instance
            // raises.
            if (savedValue != null) return savedValue as T
        }

        throw IllegalStateException("SP не были проинициализированы")
    }

    fun isDataExist(key: String): Boolean {
        return sharedPreferences?.contains(key) ?: false
    }

    fun putData(key: String, value: Any?) {

        LoggerFacade.log(message = "Saving $key...")
        sharedPreferences?.run {
            edit {
                when (value) {
                    is Long -> putLong(key, value)
                    is Int -> putInt(key, value)
                    is Float -> putFloat(key, value)
                    is String -> putString(key, value)
                    is Boolean -> putBoolean(key, value)
                    // A null value writes nothing but still succeeds, while an unsupported type
                    // throws inside the edit block before any change is applied.
                    null -> {}
                    else -> throw IllegalArgumentException("Данный тип данных невозможно сохранить в SP")
                }
                apply()
            }
        } ?: throw IllegalStateException("SP не были проинициализированы")
    }

    fun removeData(keys: Array<String>) {

        // All keys are removed in one edit, and a null instance skips removal without an error.
        sharedPreferences?.edit {
            for (key in keys) {
                remove(key)
            }
            apply()
        }
    }

    /**
     * Builds a map of each key to whether it is present; a repeated key gives a single entry.
     */
    fun isDataExist(keys: Array<String>): Map<String, Boolean> {

        return mutableMapOf<String, Boolean>().apply {
            for (key in keys) {
                this[key] = isDataExist(key)
            }
        }
    }
}
