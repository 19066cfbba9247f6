/*
 * Backs the CustomSharedPreferences helpers with a plain, app-private SharedPreferences file that
 * is opened once at construction, so the instance is never null.
 */
package modern.payments.crossoversdk.data.storage.impl

import android.content.Context
import android.content.SharedPreferences
import modern.payments.crossoversdk.data.storage.CustomSharedPreferences

internal class DefaultSharedPreferences(context: Context): CustomSharedPreferences {

    override val sharedPreferences: SharedPreferences? =
        context.getSharedPreferences(SDK_DATA_STORAGE, Context.MODE_PRIVATE)

    companion object {
        internal const val SDK_DATA_STORAGE = "CROSSOVER_DATA_STORAGE"

        internal const val PREF_ENV = "PREF_ENV"
    }
}
