/*
 * Opens the private SharedPreferences file named by SPAY_SDK_DATA and exposes it through
 * CustomSharedPreferences; the two public constants are key names made available to other code.
 */
package modern.payments.clientBle.data.storage.impl

import android.content.Context
import android.content.SharedPreferences
import modern.payments.clientBle.data.storage.CustomSharedPreferences

class DefaultSharedPreferences(context: Context) : CustomSharedPreferences {
    companion object {
        const val PREF_DATA_MODE = "DATA_MODE"
        const val BALANCE_VISIBILITY_TAG = "BALANCE_VISIBILITY_TAG"
        private const val SPAY_SDK_DATA = "SPAY_SDK_DATA"
    }

    override val sharedPreferences: SharedPreferences? =
        context.getSharedPreferences(SPAY_SDK_DATA, Context.MODE_PRIVATE)
}
