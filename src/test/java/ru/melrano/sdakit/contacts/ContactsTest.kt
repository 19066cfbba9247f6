package ru.melrano.sdakit.contacts

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.contacts.di.ContactsModule
import ru.melrano.sdakit.contacts.domain.RawContact
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies

/**
 * The device's contacts as the kit's contacts module reads them from the contacts provider.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /** The device's contacts provider: phone rows, then structured-name rows. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI) {
                cursor.addRow(arrayOf("k1", "+7 900 111-22-33", "Anna"))
                cursor.addRow(arrayOf("k1", "+7 900 444-55-66", "Anna"))
                cursor.addRow(arrayOf("b'c", " 8 (900) 777-88-99 ", "Boris"))
                cursor.addRow(arrayOf("k3", null, "No phone"))
            } else {
                nameSelections += selection.orEmpty()
                cursor.addRow(arrayOf("k1", "Anna", "Ivanova", "Petrovna"))
                cursor.addRow(arrayOf("k3", "Only", "Name", null))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @After
    fun tearDown() {
        ApiRegistry.clear()
        nameSelections.clear()
    }

    private fun source() = run {
        val app = RuntimeEnvironment.getApplication()
        CoreApiProvidersComponent.install(corePlatformDependencies = DefaultCorePlatformDependencies(app))
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        ContactsModule.androidContactSource(null, app, ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory)
    }

    @Test
    fun readsEachPhoneWithTheContactsFullestName() {
        val source = source()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)

        assertEquals(
            setOf(
                RawContact("+7 900 111-22-33", "Anna Petrovna Ivanova"),
                RawContact("+7 900 444-55-66", "Anna Petrovna Ivanova"),
                RawContact("8 (900) 777-88-99", "Boris"),
            ),
            source.load(true).toSet()
        )
        // Names are asked only for contacts with phones, their keys quoted for SQL.
        assertTrue(nameSelections.single().contains("'b''c'"))
    }

    @Test
    fun withoutPermissionReadsNothing() {
        val source = source()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(emptyList<RawContact>(), source.load(true))
        assertTrue(nameSelections.isEmpty())
    }

    companion object {
        val nameSelections = mutableListOf<String>()
    }
}
