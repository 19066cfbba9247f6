package modern.payments.clientBle.data.storage.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * Этот класс хранит данные в зашифрованном DataStore. Ошибки чтения данных
 * логируются, а вместо данных возвращается null.
 * [context] - [Context] необходим для определения, где в хранилище находятся данные.
 */
internal class EncryptedDataStore(
  private val context: Context,
) {
  init {
    // Runs on every construction of this class, before get, edit or clearAll can be called on the
    // instance.
    TinkStreamingAead.initialize(context, encryptedDataStoreScope)
  }

  /**
   * Функция с помощью которой происходит получение данных из [EncryptedDataStore].
   * Функция защищена от ошибок, которые произойти в процессе получения данных.
   * @param key ключ, по которому необходимо получить данные из хранилища.
   * @return T? тут происходит возврат данных связанных с данным ключом.
   * В случае, если данные получить не удалось, или данных нет, то возвращается null.
   */
  suspend fun <T> get(key: Preferences.Key<T>): T? = getDataFlow(key).first()

  /**
   * The flow emits the current value and then every later change. get takes only the first
   * emission.
   */
  fun <T> getDataFlow(key: Preferences.Key<T>): Flow<T?> =
    context.encryptedDataStore
      .data
      .map { prefs -> prefs[key] }
      .catch { error ->
        LoggerFacade.log(message = "EncryptedDataStore::getDataFlow catch error $error", error, priority = Priority.ERROR)
        // After an error the flow emits a single null and then completes. Collectors therefore
        // cannot tell a read failure from a missing key.
        emit(null)
      }

  /**
   * Функция сохранения данных в [EncryptedDataStore].
   * @param transform функция преобразования данных (в данном случая сохранение)
   */
  suspend fun edit(transform: suspend (preferences: MutablePreferences) -> Unit) {
    // Exceptions from edit are not caught here and reach the caller, unlike read errors.
    context.encryptedDataStore.edit(transform = transform)
  }

  /**
   * Удаление всех данных в связанных с данным [EncryptedDataStore].
   */
  suspend fun clearAll() {
    context.encryptedDataStore.edit { preferences -> preferences.clear() }
  }
}
