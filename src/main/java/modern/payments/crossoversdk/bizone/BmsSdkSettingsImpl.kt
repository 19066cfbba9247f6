/*
 * Points the BMS SDK at a "storage" folder under the app's files directory, rebuilding the File on
 * every access without creating it.
 */
package modern.payments.crossoversdk.bizone

import android.content.Context
import zone.bi.mobile.bms.BmsSdkSettings
import java.io.File

internal class BmsSdkSettingsImpl(
    private val context: Context,
) : BmsSdkSettings {
    override val privateStorageFolder: File get() =
        File(context.filesDir, PRIVATE_STORAGE_FOLDER_NAME)

    companion object {
        private const val PRIVATE_STORAGE_FOLDER_NAME = "storage"
    }
}
