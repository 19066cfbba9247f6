/*
 * Reads contacts from the Android contacts provider and turns them into RawContact pairs of phone
 * and name. load first checks READ_CONTACTS. loadPhones then groups phone rows by lookup key, and
 * upgradeWithAdditionalNames adds structured names to those same records in place. Each distinct
 * phone is paired with its record's longest name.
 */
package ru.melrano.sdakit.contacts.domain

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.DatabaseUtils
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

class AndroidContactSource(
    context: Context,
    loggerFactory: LoggerFactory,
    private val enableExtraLogging: Boolean
) : ContactSource {
    private val logger = loggerFactory.get("AndroidContactSource")

    /**
     * The PHONE_* constants read columns by position, so reordering this array breaks the cursor
     * reads.
     */
    private val projectionPhones = arrayOf(
        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
        ContactsContract.CommonDataKinds.Phone.NUMBER,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
    )

    /**
     * Columns are read by the NAME_* positions, so the lookup key must stay first, followed by the
     * given, family and middle names in that order.
     */
    private val projectionNames = arrayOf(
        ContactsContract.Data.LOOKUP_KEY,
        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
        ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME
    )

    private val applicationContext: Context = context.applicationContext

    /**
     * Returns a map from lookup key to record; a null cursor leaves it empty, and two numbers of
     * one contact land in the same record.
     */
    private fun loadPhones(): HashMap<String, AndroidRecord> {
        val contacts = HashMap<String, AndroidRecord>()
        applicationContext.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projectionPhones,
            null,
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Null or blank numbers are skipped; the display name is still added to the
                // record's names even when it is empty.
                val phone = (cursor.getString(PHONE_NUMBER) ?: "").trim()
                if (phone.isNotEmpty()) {
                    val lookupKey = cursor.getString(PHONE_LOOKUP_KEY)
                    // getOrElse does not insert, so the assignment below is what stores a newly
                    // created record.
                    val record = contacts.getOrElse(lookupKey) { AndroidRecord() }
                    val name = (cursor.getString(PHONE_DISPLAY_NAME) ?: "").trim()
                    record.names.add(name)
                    record.phones.add(phone)
                    contacts[lookupKey] = record
                }
            }
        }
        return contacts
    }

    private fun upgradeWithAdditionalNames(contacts: Map<String, AndroidRecord>) {
        val sb = StringBuilder()
        // Each key is quoted and escaped as an SQL string literal, so keys a and b'c become
        // 'a','b''c'; the builder is cleared before each key.
        val ids = TextUtils.join(",", contacts.keys.map {
            sb.setLength(0)
            DatabaseUtils.appendEscapedSQLString(sb, it)
            sb.toString()
        })
        // Only structured-name rows for the keys already found are read.
        applicationContext.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projectionNames,
            "${ContactsContract.Data.LOOKUP_KEY} IN ($ids) AND mimetype = 'vnd.android.cursor.item/name'",
            null,
            null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val lookupKey = cursor.getString(NAME_LOOKUP_KEY)
                val name = name(
                    cursor.getString(NAME_GIVEN_NAME),
                    cursor.getString(NAME_FAMILY_NAME),
                    cursor.getString(NAME_MIDDLE_NAME)
                )
                // Rows for unknown keys and names with no parts are ignored.
                contacts[lookupKey]?.let {
                    if (name.isNotEmpty()) {
                        it.names.add(name)
                    }
                }
            }
        }
    }

    override fun load(forceReload: Boolean): List<RawContact> {
        // Without the permission no query runs and an empty list is returned.
        val permissionResult = ContextCompat.checkSelfPermission(
            applicationContext, Manifest.permission.READ_CONTACTS
        )
        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            if (enableExtraLogging) {
                val logInternals = logger.logInternals
                val tag = logger.tag
                if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                    logInternals.coreLogger.d(logInternals.prepareTag(tag), "no permission", null)
                    logInternals.handleLogRepo(tag, LogCategory.COMMON, "no permission")
                }
            }
            return emptyList()
        }
        val androidContacts = loadPhones()
        upgradeWithAdditionalNames(androidContacts)
        // The set drops identical phone and name pairs, such as one number listed under two lookup
        // keys with the same chosen name.
        val contacts: HashSet<RawContact> = hashSetOf()
        androidContacts.values.forEach { record ->
            record.phones.forEach { phone ->
                val name = record.names.maxByOrNull { it.length }
                if (name != null) {
                    contacts.add(RawContact(phone, name))
                }
            }
        }
        if (enableExtraLogging) {
            val logInternals = logger.logInternals
            val tag = logger.tag
            if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
                val message = "contacts:\n$contacts"
                logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
                logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
            }
        }
        // The list follows HashSet iteration order, not provider order.
        return contacts.toList()
    }

    private class AndroidRecord {
        var phones: HashSet<String> = hashSetOf()
        var names: HashSet<String> = hashSetOf()
    }

    companion object {

        private const val PHONE_LOOKUP_KEY = 0
        private const val PHONE_NUMBER = 1
        private const val PHONE_DISPLAY_NAME = 2

        private const val NAME_LOOKUP_KEY = 0

        private const val NAME_GIVEN_NAME = 1
        private const val NAME_FAMILY_NAME = 2
        private const val NAME_MIDDLE_NAME = 3

        /**
         * Joins the trimmed non-blank parts as given, middle, family: name(Ivan, Petrov,
         * Sergeevich) gives Ivan Sergeevich Petrov, and all-blank input gives an empty string.
         */
        fun name(firstName: String?, secondName: String?, middleName: String?): String {
            return listOf(
                firstName.orEmpty().trim(),
                middleName.orEmpty().trim(),
                secondName.orEmpty().trim()
            ).filter { it.isNotEmpty() }.joinToString(" ")
        }
    }
}
