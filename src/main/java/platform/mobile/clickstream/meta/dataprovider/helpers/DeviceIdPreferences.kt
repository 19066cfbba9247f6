/*
 * Only stores the Context passed to its constructor.
 */
package platform.mobile.clickstream.meta.dataprovider.helpers

import android.content.Context

class DeviceIdPreferences(context: Context) {
    private val context: Context = context
}
