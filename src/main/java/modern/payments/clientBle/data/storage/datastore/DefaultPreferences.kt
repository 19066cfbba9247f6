/*
 * Marks an internal variant of CustomDataStorePreferences that adds no members.
 */
package modern.payments.clientBle.data.storage.datastore

internal interface DefaultPreferences : CustomDataStorePreferences
