/*
 * Holds one lazily created value that a ContextInitializer builds from the application context.
 */
package platform.mobile.clickstream.factory

import initializers.ContextInitializer

import android.content.Context

import lazyinit.LazyFactory
import lazyinit.LazyValue

class SqlPasswordStore(appContext: Context) {
    private val passwordLazy: LazyValue = LazyFactory.create(ContextInitializer(appContext, 1))
}
