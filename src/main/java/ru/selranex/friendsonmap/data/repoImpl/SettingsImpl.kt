/*
 * Stores three values in SharedPreferences under fixed keys. Writes use apply(), so later reads
 * see the new value at once while the disk write finishes in the background. lastPushCommand is
 * converted to and from text by PushParser, and stored text that fails to parse reads back as
 * null.
 */
package ru.selranex.friendsonmap.data.repoImpl

import android.content.SharedPreferences
import ru.selranex.friendsonmap.data.PushParser
import ru.selranex.friendsonmap.domain.entity.PushCommand
import ru.selranex.friendsonmap.domain.repository.ISettings

class SettingsImpl(private val preferences: SharedPreferences) : ISettings {
    override var foregroundServiceIsActive: Boolean
        get() = preferences.getBoolean("ForegroundServiceIsActive", false)
        set(isActive) {
            preferences.edit().putBoolean("ForegroundServiceIsActive", isActive).apply()
        }

    override var lastPushCommand: PushCommand?
        get() {
            val str = preferences.getString("LastPushCommand", null)
            str ?: return null

            try {
                return PushParser.parseMessage(str)
            } catch (ex: Exception) {
                return null
            }
        }
        set(command) {
            // Null is written as an empty string rather than by removing the key.
            val str = if (command != null) PushParser.commandToString(command) else ""
            preferences.edit().putString("LastPushCommand", str).apply()
        }

    override var lastUserActivity: String
        get() {
            return preferences.getString("LastUserActivity", "") ?: ""
        }
        set(activity) {
            preferences.edit().putString("LastUserActivity", activity).apply()
        }


}
