/*
 * Declares DataStore access by typed key. getData and the flow return null when a value is absent.
 * Writing, removal, existence checks and clear are suspend calls.
 */
package modern.payments.clientBle.data.storage.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

interface CustomDataStorePreferences {
  suspend fun <T> getData(key: Preferences.Key<T>): T?

  fun <T> getValueOrNullFlow(key: Preferences.Key<T>): Flow<T?>

  suspend fun <T> putData(key: Preferences.Key<T>, value: T?)

  suspend fun <T> remove(key: Preferences.Key<T>)

  suspend fun <T> isDataExist(key: Preferences.Key<T>): Boolean

  suspend fun clear()
}
