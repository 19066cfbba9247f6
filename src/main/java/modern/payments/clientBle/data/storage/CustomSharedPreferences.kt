package modern.payments.clientBle.data.storage

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * Интерфейс для реализации с помощью [SharedPreferences] функций
 * получения, сохранения, удаления и проверки данных по ключам.
 */
interface CustomSharedPreferences {
  val sharedPreferences: SharedPreferences?

  /**
   * Метод сохранения в [SharedPreferences] данны по ключу.
   * @param key колюч сохраниения данных (по нему данные будут извлекаться).
   * @param value значение для сохраниения в SP.
   */
  fun putData(key: String, value: Any?) {
    // checkNotNull throws IllegalStateException when sharedPreferences is null. With commit = true
    // the write is synchronous, so the value is stored by the time putData returns.
    checkNotNull(sharedPreferences) { "SP не были проинициализированы" }
      .edit(commit = true) {
        when (value) {
          is Boolean -> putBoolean(key, value)
          is String -> putString(key, value)
          is Float -> putFloat(key, value)
          is Int -> putInt(key, value)
          is Long -> putLong(key, value)
          // A null value writes nothing, so an entry already stored under the key is kept, not
          // removed.
          null -> { }
          else -> throw IllegalArgumentException("Данный тип данных невозможно сохранить в SP")
        }
      }
  }

  /**
   * Метод получения данных из SharedPreferences по ключу.
   * @param key ключ, по которому производится поиск данных.
   * @param defaultValue дефлтное значение. Если данные не будут найдены по [key], то
   * будет возвращено дефолтное значение. Тип возвращаемых данных зависит от типа
   * [defaultValue], поэтому нужно явно указать нужный тип.
   * @return значение [defaultValue], который был передан или данные связанные с
   * [key]. Тип возвращаемых данных зависит от типа [defaultValue], потому нужно явно указать нужный тип.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> getData(key: String, defaultValue: T): T =
    (checkNotNull(sharedPreferences) { "SP не были проинициализированы" }
      .let {
        // The getter is chosen from the runtime type of defaultValue. A null default or an
        // unsupported type such as Double throws IllegalArgumentException.
        when (defaultValue) {
          is Boolean -> it.getBoolean(key, defaultValue)
          is String -> it.getString(key, defaultValue)
          is Float -> it.getFloat(key, defaultValue)
          is Int -> it.getInt(key, defaultValue)
          is Long -> it.getLong(key, defaultValue)
          else -> throw IllegalArgumentException("Данного типа данных нет в SP")
        }
      }
      ?: error("SP не были проинициализированы")) as T

  /**
   * Проверяет есть ли в SharedPreferences данные по переданному ключу.
   * @param key ключ, по которому происходит поиск данных.
   * @return true Если данные есть по переданному ключу.
   */
  fun isDataExist(key: String): Boolean = sharedPreferences?.contains(key) ?: false

  /**
   * Проверяет есть ли в SharedPreferences данные по переданным ключам.
   * @param keys ключи, по которым происходит поиск данных.
   * @return Map, где ключом является строка, а значением, boolean значение - определяющий ли
   * этот ключ, хранит данные
   * @see isDataExist
   */
  fun isDataExist(keys: Array<String>): Map<String, Boolean> {
    // Each key in the result appears once, and a repeated key is just written again. If
    // sharedPreferences is null, every key maps to false.
    val exists = mutableMapOf<String, Boolean>()

    keys.forEach { key -> exists[key] = isDataExist(key) }

    return exists
  }

  /**
   * Удаляет данные из SP по ключам.
   * @param keys ключи, по которым требуется удалить данные.
   */
  fun removeData(keys: Array<String>) {
    // Unlike putData, a null sharedPreferences is silently skipped here. This edit does not use
    // commit = true, so it is applied asynchronously.
    sharedPreferences?.let { sp ->
      sp.edit {
        keys.forEach { key -> remove(key) }
      }
    }
  }
}
