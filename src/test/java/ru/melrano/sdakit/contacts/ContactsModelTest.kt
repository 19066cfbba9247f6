package ru.melrano.sdakit.contacts

import android.Manifest
import android.provider.ContactsContract
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.contacts.di.ContactsApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsDependencies
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.contacts.domain.ContactSource
import ru.melrano.sdakit.contacts.domain.RawContact
import ru.melrano.sdakit.contacts.domain.ReloadAction
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.core.utils.PhoneUtils

/**
 * Finding contacts by name, phone and phone hash through the kit's contacts api.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsModelTest {

    private val events = mutableListOf<String>()

    @After
    fun tearDown() {
        ApiRegistry.clear()
        ContactsTest.nameSelections.clear()
    }

    private fun contacts(dependencies: ContactsDependencies): ContactsApi {
        val app = RuntimeEnvironment.getApplication()
        CoreApiProvidersComponent.install(
            coreAnalyticsDependencies = object : CoreAnalyticsDependencies {
                override val coreAnalytics = object : CoreAnalytics {
                    override fun setUp(uuid: String, flags: Map<String, String>) {}
                    override fun logError(throwable: Throwable) {}
                    override fun logMessage(message: String) {}
                    override fun setUserProperty(name: String, value: String) {}
                    override fun logEvent(eventName: String, eventParams: List<Analytics.EventParam>) {
                        events += eventName
                    }
                }
            },
            corePlatformDependencies = DefaultCorePlatformDependencies(app),
        )
        ApiRegistry.installResolver(ApiResolver(mapOf(
            ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
            ContactsApi::class.java to ContactsApiProviderModule.contactsApi(dependencies),
        )))
        return ApiHelpers.getApi(ContactsApi::class.java)
    }

    @Test
    fun findsDeviceContactsByNamePhoneAndHash() {
        Robolectric.setupContentProvider(ContactsTest.DeviceContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val model = contacts(DefaultContactsDependencies()).contactsModel

        assertEquals(3, model.requestContacts(ReloadAction.GET_FROM_CACHE).blockingGet().size)
        assertEquals(listOf("8 (900) 777-88-99"),
            model.requestContactsByPhoneOrName("boris").blockingGet().map { it.phone })
        assertEquals(listOf("+7 900 444-55-66"),
            model.requestContactsByPhoneOrName("8900444").blockingGet().map { it.phone })
        val hash = PhoneUtils.getPhoneHash(PhoneUtils.formatted("89007778899")!!)
        assertEquals(setOf(hash), model.requestContactsByPhoneHashes(listOf(hash, "unknown"), false).blockingGet().keys)
        assertTrue(model.requestPhoneExists("+7 900 111-22-33", false).blockingGet())
        // Loaded once; later requests read what was loaded.
        assertEquals(listOf("contacts_update_timings"), events)
    }

    @Test
    fun hostSourceReplacesTheDevicesAndReloadKeepsIds() {
        var contacts = listOf(RawContact("+79001112233", "Anna"))
        val model = contacts(object : ContactsDependencies {
            override val contactSource = object : ContactSource {
                override fun load(refresh: Boolean) = contacts
            }
        }).contactsModel

        val anna = model.requestContacts(ReloadAction.FORCE_RELOAD).blockingGet().single()
        contacts = listOf(RawContact("+79005556677", "Boris"))
        assertEquals(listOf("Boris"), model.requestContacts(ReloadAction.PURE_FORCE_RELOAD).blockingGet().map { it.name })
        // Contacts once seen keep their ids across loads.
        assertEquals(anna, model.get(anna.localId))
        assertEquals(2, model.requestContacts(ReloadAction.GET_FROM_CACHE).blockingGet().size)
        assertFalse(model.requestPhoneExists("+79009999999", false).blockingGet())
    }
}
