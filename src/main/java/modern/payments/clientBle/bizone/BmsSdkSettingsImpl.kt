/*
 * Gives the BMS SDK its private storage location: a storage subfolder of the app's internal files
 * directory, returned as a File on each read.
 */
package modern.payments.clientBle.bizone

import android.content.Context
import zone.bi.mobile.bms.BmsSdkSettings
import java.io.File

class BmsSdkSettingsImpl(private val context: Context) : BmsSdkSettings {
    override val privateStorageFolder: File
        get() = File(context.filesDir, PRIVATE_STORAGE_FOLDER_NAME)

    companion object {
        private const val PRIVATE_STORAGE_FOLDER_NAME = "storage"
    }
}
