/*
 * Keeps its Context and a lazily created value whose PreferencesInitializer is handed this object
 * rather than the Context directly.
 */
package platform.mobile.clickstream.meta.dataprovider.helpers

import preferences.PreferencesInitializer

import android.content.Context

import lazyinit.LazyFactory
import lazyinit.LazyValue

class FirstLaunchPreferences(context: Context) {
    private val context: Context = context

    private val preferences: LazyValue = LazyFactory.create(PreferencesInitializer(this, 16))

}
