/*
 * Keeps an in-memory contact index built from ContactSource and answers every query against it.
 * All request methods go through request(). Once the index is warmed up and no reload is forced,
 * the query runs at once; otherwise updateModel runs on updateScheduler inside sharedUpdateSingle,
 * and the query runs after it. updateModel copies the maps under the lock, merges new contacts
 * outside it, then swaps every field in one locked block, so readers see either the old index or
 * the new one. start() clears warmedUp so the next non-forced request loads again.
 */
package ru.melrano.sdakit.contacts.domain

import io.reactivex.Single
import javax.inject.Inject
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.contacts.domain.analytics.onContactsUpdateTimings
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock
import ru.melrano.sdakit.core.utils.chronograph
import ru.melrano.sdakit.core.utils.PhoneUtils
import ru.melrano.sdakit.core.utils.PhoneUtils.formatted
import ru.melrano.sdakit.core.utils.PhoneUtils.getPhoneHash
import ru.melrano.sdakit.core.utils.PhoneUtils.isPartOfPhone
import ru.melrano.sdakit.core.utils.rx.SharedSingle
import ru.melrano.sdakit.core.utils.rx.Singles

internal class ContactsModelImpl @Inject constructor(
    rxSchedulers: RxSchedulers,
    private val contactSource: ContactSource,
    internal val clock: PlatformClock,
    private val analytics: Analytics
) : ContactsModel {

    private val updateScheduler =
        rxSchedulers.createSingleThreadScheduler("evlatix-contacts")
    private val sharedUpdateSingle: SharedSingle<Unit> = SharedSingle.hot()

    /**
     * Guards every mutable field below, and updateModel replaces them only while holding it.
     */
    private val lock = Any()
    /**
     * Holds the latest load in source order, repeats included, while idToContact accumulates
     * unique contacts across all loads.
     */
    private var pureContacts: MutableList<Contact> = ArrayList()
    private var idToContact: HashMap<Int, Contact> = HashMap()
    /**
     * Serves as the dedup key, so a RawContact seen in any earlier load keeps its first id and is
     * not indexed again.
     */
    private var contactToId: HashMap<RawContact, Int> = HashMap()
    private var formattedPhoneToContact: HashMap<String, Contact> = HashMap()
    private var hashPhoneToContact: HashMap<String, Contact> = HashMap()
    /**
     * Holds the next id to hand out; it grows by one per loaded contact, repeats included, so
     * three contacts loaded twice give ids 1000 to 1002 and end with lastId 1006.
     */
    private var lastId = 1000
    private var warmedUp = false

    private fun doesPhoneExist(phone: String): Boolean = synchronized(lock) {
        return idToContact.any { it.value.phone == phone }
    }

    /**
     * With pure set, returns the current pureContacts list object; otherwise returns a new list of
     * all accumulated contacts.
     */
    private fun getContacts(pure: Boolean): List<Contact> = synchronized(lock) {
        return if (pure) {
            pureContacts
        } else {
            idToContact.values.toList()
        }
    }

    private fun getContactsByPhoneHashes(
        hashes: List<String>
    ): Map<String, Contact> = synchronized(lock) {
        // Hashes with no contact are dropped through the labelled return, and repeated hashes
        // collapse into one key.
        return hashes.mapNotNull { phoneHash ->
            Pair(phoneHash, hashPhoneToContact[phoneHash] ?: return@mapNotNull null)
        }.toMap()
    }

    private fun getContactsByPhoneOrName(
        query: String
    ): List<Contact> = synchronized(lock) {
        // An empty query matches every accumulated contact.
        return if (query.isEmpty()) {
            idToContact.values.toList()
        } else if (isPartOfPhone(query)) {
            val phoneFormatted = formatted(query) ?: query
            val phoneNormalized = PhoneUtils.normalized(query)

            idToContact.values.filter { contact ->
                val contactPhoneFormatted = formatted(contact.phone) ?: contact.phone
                val contactPhoneNormalized = PhoneUtils.normalized(contact.phone)
                contactPhoneFormatted.startsWith(phoneFormatted) ||
                        contactPhoneNormalized.contains(phoneNormalized)
            }
        } else {
            // Names are matched as case-insensitive substrings.
            idToContact.values.filter { contact ->
                contact.name.contains(query, ignoreCase = true)
            }
        }
    }

    private fun getPhone(id: Int): String = synchronized(lock) {
        // An unknown id yields an empty string instead of null.
        return idToContact[id]?.phone ?: ""
    }

    private fun <T> request(
        forceReload: Boolean,
        dataSource: () -> T
    ): Single<T> =
        if (!forceReload && synchronized(lock) { warmedUp }) {
            Single.just(dataSource())
        } else {
            // Mapping dataSource onto the update's result makes the query read the fields that
            // updateModel has just swapped in.
            sharedUpdateSingle.share {
                // Timing runs from subscription to success, and only a successful update reports
                // its duration to analytics.
                val chronograph = chronograph { clock.elapsedRealtimeNanos() }
                Singles.fromCallableSafe { updateModel(forceReload) }
                    .subscribeOn(updateScheduler)
                    .doOnSubscribe {
                        chronograph.start()
                    }
                    .doOnSuccess {
                        chronograph.stop()
                        analytics.onContactsUpdateTimings(chronograph.durationMs())
                    }
            }.map {
                dataSource()
            }
        }

    private fun resetCache() {
        synchronized(lock) { warmedUp = false }
    }

    /**
     * Loading happens outside the lock, and work is done on copies so readers never see a
     * half-merged index.
     */
    internal fun updateModel(forceReload: Boolean) {
        val remoteContacts = contactSource.load(forceReload)
        val idToContact: HashMap<Int, Contact>
        val contactToId: HashMap<RawContact, Int>
        val formattedPhoneToContact: HashMap<String, Contact>
        val hashPhoneToContact: HashMap<String, Contact>
        val lastId: Int
        synchronized(lock) {
            idToContact = HashMap(this@ContactsModelImpl.idToContact)
            contactToId = HashMap(this@ContactsModelImpl.contactToId)
            formattedPhoneToContact = HashMap(this@ContactsModelImpl.formattedPhoneToContact)
            hashPhoneToContact = HashMap(this@ContactsModelImpl.hashPhoneToContact)
            lastId = this@ContactsModelImpl.lastId
        }

        val pureContacts = mutableListOf<Contact>()
        var curLastId = lastId
        remoteContacts.forEach { remoteContact ->
            val contact = Contact(
                curLastId,
                remoteContact.phone,
                remoteContact.name,
                ContactExtra(remoteContact.isClient, remoteContact.avatarUrl)
            )

            // A repeated RawContact still takes a fresh id in pureContacts, but that id is absent
            // from idToContact.
            if (!contactToId.containsKey(remoteContact)) {
                contactToId[remoteContact] = curLastId
                idToContact[curLastId] = contact

                // Contacts whose phone cannot be formatted are reachable only by id; otherwise the
                // hash is taken from the formatted phone, and a later contact with the same
                // formatted phone overwrites an earlier one.
                formatted(remoteContact.phone)?.let {
                    formattedPhoneToContact[it] = contact
                    hashPhoneToContact[getPhoneHash(it)] = contact
                }
            }

            curLastId++
            pureContacts.add(contact)
        }

        // All fields and warmedUp change together under one lock, so a reader never mixes the old
        // and new maps.
        synchronized(lock) {
            this.pureContacts = pureContacts
            this.idToContact = idToContact
            this.contactToId = contactToId
            this.formattedPhoneToContact = formattedPhoneToContact
            this.hashPhoneToContact = hashPhoneToContact
            this.lastId = curLastId
            this.warmedUp = true
        }
    }

    /**
     * Any positive id goes to get even if nothing is found there, without falling back to the
     * hash.
     */
    override fun contactByIdOrPhoneHash(id: Int, hash: String): Contact? {
        return when {
            id > 0 -> get(id)
            hash.isNotBlank() -> contactByPhoneHash(hash)
            else -> null
        }
    }

    override fun contactByPhoneHash(hash: String): Contact? = synchronized(lock) {
        return hashPhoneToContact[hash]
    }

    /**
     * Formatting the input matches the keys built in updateModel; an unformattable phone returns
     * null.
     */
    override fun contactByPhoneWithFormatting(phone: String): Contact? = synchronized(lock) {
        return formatted(phone)?.let { formattedPhoneToContact[it] }
    }

    override fun get(id: Int): Contact? = synchronized(lock) {
        return idToContact[id]
    }

    /**
     * Never triggers a load, so it returns whatever is already indexed, which is nothing before
     * the first update.
     */
    override fun requestCachedContacts(): Single<List<Contact>> = Single.just(getContacts(pure = false))

    /**
     * FORCE_RELOAD and PURE_FORCE_RELOAD always load, and PURE returns only the latest load;
     * GET_FROM_CACHE loads only while the model is not warmed up.
     */
    override fun requestContacts(reloadAction: ReloadAction): Single<List<Contact>> {
        return when(reloadAction) {
            ReloadAction.FORCE_RELOAD ->
                request(forceReload = true) { getContacts(pure = false) }

            ReloadAction.PURE_FORCE_RELOAD ->
                request(forceReload = true) { getContacts(pure = true) }

            ReloadAction.GET_FROM_CACHE ->
                request(forceReload = false) { getContacts(pure = false) }
        }
    }

    override fun requestPhoneExists(phone: String, forceReload: Boolean): Single<Boolean> =
        request(forceReload) { doesPhoneExist(phone) }

    override fun requestPhone(id: Int, forceReload: Boolean): Single<String> =
        request(forceReload) { getPhone(id) }

    override fun requestContactsByPhoneOrName(
        query: String,
        forceReload: Boolean
    ): Single<List<Contact>> = request(forceReload) { getContactsByPhoneOrName(query) }

    override fun requestContactsByPhoneHashes(
        hashes: List<String>,
        forceReload: Boolean
    ): Single<Map<String, Contact>> =
        request(forceReload) { getContactsByPhoneHashes(hashes) }

    /**
     * Marks the cache cold so the next non-forced request loads first.
     */
    override fun start() {
        resetCache()
    }

    override fun stop() {}
}
