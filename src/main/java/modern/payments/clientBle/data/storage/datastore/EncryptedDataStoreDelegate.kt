package modern.payments.clientBle.data.storage.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scope of the encrypted store: its writes and the Tink setup run here, and failures are only
 * logged by [EncryptedDataStoreExceptionHandler].
 */
internal val encryptedDataStoreScope: CoroutineScope =
  CoroutineScope(SupervisorJob() + Dispatchers.IO + EncryptedDataStoreExceptionHandler(CoroutineExceptionHandler))

/**
 * Preferences file whose whole content is encrypted with the streaming AEAD of [TinkStreamingAead].
 * The file name is the associated data, so a file copied under another name does not decrypt.
 */
private object EncryptedPreferencesSerializer : Serializer<Preferences> {

  private val associatedData = ENCRYPTED_DATA_STORE_NAME.toByteArray(Charsets.UTF_8)

  override val defaultValue: Preferences = emptyPreferences()

  override suspend fun readFrom(input: InputStream): Preferences {
    val encrypted = input.readBytes()
    // A file that was never written is empty and holds no preferences.
    if (encrypted.isEmpty()) return defaultValue
    return try {
      TinkStreamingAead.getAead()
        .newDecryptingStream(ByteArrayInputStream(encrypted), associatedData)
        .use { readPreferences(DataInputStream(it)) }
    } catch (e: java.security.GeneralSecurityException) {
      throw CorruptionException("Cannot decrypt the encrypted data store", e)
    } catch (e: java.io.IOException) {
      throw CorruptionException("Cannot read the encrypted data store", e)
    }
  }

  override suspend fun writeTo(t: Preferences, output: OutputStream) {
    // The encrypting stream writes its header to output and must be closed to write the last
    // segment; output itself stays open for DataStore to close.
    val encrypting = TinkStreamingAead.getAead().newEncryptingStream(NonClosingOutputStream(output), associatedData)
    encrypting.use { writePreferences(t, DataOutputStream(it)) }
  }

  /**
   * Plain layout inside the encryption: entry count, then per entry its name, a type tag and the
   * value.
   */
  private fun writePreferences(preferences: Preferences, out: DataOutputStream) {
    val entries = preferences.asMap()
    out.writeInt(entries.size)
    for ((key, value) in entries) {
      out.writeUTF(key.name)
      when (value) {
        is String -> { out.writeByte(TYPE_STRING); out.writeUTF(value) }
        is Int -> { out.writeByte(TYPE_INT); out.writeInt(value) }
        is Long -> { out.writeByte(TYPE_LONG); out.writeLong(value) }
        is Boolean -> { out.writeByte(TYPE_BOOLEAN); out.writeBoolean(value) }
        is Float -> { out.writeByte(TYPE_FLOAT); out.writeFloat(value) }
        is Double -> { out.writeByte(TYPE_DOUBLE); out.writeDouble(value) }
        is Set<*> -> {
          out.writeByte(TYPE_STRING_SET)
          out.writeInt(value.size)
          value.forEach { out.writeUTF(it as String) }
        }
        else -> throw IllegalStateException("Unsupported preference type: ${value.javaClass}")
      }
    }
    out.flush()
  }

  private fun readPreferences(input: DataInputStream): Preferences {
    val preferences = mutablePreferencesOf()
    repeat(input.readInt()) {
      val name = input.readUTF()
      when (val type = input.readByte().toInt()) {
        TYPE_STRING -> preferences[stringPreferencesKey(name)] = input.readUTF()
        TYPE_INT -> preferences[intPreferencesKey(name)] = input.readInt()
        TYPE_LONG -> preferences[longPreferencesKey(name)] = input.readLong()
        TYPE_BOOLEAN -> preferences[booleanPreferencesKey(name)] = input.readBoolean()
        TYPE_FLOAT -> preferences[floatPreferencesKey(name)] = input.readFloat()
        TYPE_DOUBLE -> preferences[doublePreferencesKey(name)] = input.readDouble()
        TYPE_STRING_SET -> preferences[stringSetPreferencesKey(name)] =
          (0 until input.readInt()).map { input.readUTF() }.toSet()
        else -> throw CorruptionException("Unknown preference type $type")
      }
    }
    return preferences.toPreferences()
  }

  private const val TYPE_STRING = 0
  private const val TYPE_INT = 1
  private const val TYPE_LONG = 2
  private const val TYPE_BOOLEAN = 3
  private const val TYPE_FLOAT = 4
  private const val TYPE_DOUBLE = 5
  private const val TYPE_STRING_SET = 6

  private class NonClosingOutputStream(private val out: OutputStream) : OutputStream() {
    override fun write(b: Int) = out.write(b)
    override fun write(b: ByteArray, off: Int, len: Int) = out.write(b, off, len)
    override fun flush() = out.flush()
    override fun close() = out.flush()
  }
}

private const val ENCRYPTED_DATA_STORE_NAME = "client_ble_encrypted_data_store.preferences_pb"

/**
 * The SDK's encrypted DataStore; on first read it takes over the strings of the old encrypted
 * SharedPreferences file.
 */
internal val Context.encryptedDataStore: DataStore<Preferences> by dataStore(
  fileName = ENCRYPTED_DATA_STORE_NAME,
  serializer = EncryptedPreferencesSerializer,
  produceMigrations = { context -> listOf(sharedPrefsMigration(context)) },
  scope = encryptedDataStoreScope,
)
