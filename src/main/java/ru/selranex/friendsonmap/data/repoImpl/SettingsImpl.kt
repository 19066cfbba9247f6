package ru.selranex.friendsonmap.data.repoImpl

import android.content.SharedPreferences
import ru.selranex.friendsonmap.data.PushParser
import ru.selranex.friendsonmap.domain.entity.PushCommand
import ru.selranex.friendsonmap.domain.repository.ISettings

/**
 * Writes use apply(), so they reach disk asynchronously, while reads from the same instance see
 * them at once.
 */
class SettingsImpl(private val preferences: SharedPreferences) : ISettings {
    override fun getForegroundServiceIsActive(): Boolean = preferences.getBoolean("ForegroundServiceIsActive", false)

    override fun setForegroundServiceIsActive(isActive: Boolean) {
        preferences.edit().putBoolean("ForegroundServiceIsActive", isActive).apply()
    }

    /**
     * A missing or unparsable stored command yields null instead of an error.
     */
    override fun getLastPushCommand(): PushCommand? {
        val str = preferences.getString("LastPushCommand", null)
        str ?: return null

        try {
            return PushParser.parseMessage(str)
        } catch (ex: Exception) {
            return null
        }
    }

    override fun setLastPushCommand(command: PushCommand?) {
        // A null command is written as an empty string, not removed from preferences.
        val str = if (command != null) PushParser.commandToString(command) else ""
        preferences.edit().putString("LastPushCommand", str).apply()
    }

    /**
     * When nothing has been stored, an empty string is returned.
     */
    override fun getLastUserActivity(): String {
        return preferences.getString("LastUserActivity", "") ?: ""
    }

    override fun setLastUserActivity(activity: String) {
        preferences.edit().putString("LastUserActivity", activity).apply()
    }


}
