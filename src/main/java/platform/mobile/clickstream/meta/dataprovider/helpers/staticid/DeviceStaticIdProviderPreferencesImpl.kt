/*
 * Wraps a single lazy value created from the given Context through a ContextInitializer; the
 * Context is not kept as a field.
 */
package platform.mobile.clickstream.meta.dataprovider.helpers.staticid

import initializers.ContextInitializer

import android.content.Context

import lazyinit.LazyFactory
import lazyinit.LazyValue

class DeviceStaticIdProviderPreferencesImpl(context: Context) {

    private val preferences: LazyValue = LazyFactory.create(ContextInitializer(context, 4))

}
