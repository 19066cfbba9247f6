/*
 * Mirrors the "FriendsOnMapEnabled" boolean from SharedPreferences. The value is read once at
 * construction and then kept current through the preference change callback. The one registered
 * IEnableChangeListener is notified only when the value actually flips.
 */
package ru.selranex.friendsonmap.data.repoImpl

import android.content.SharedPreferences
import ru.selranex.friendsonmap.domain.repository.IEnableChangeListener
import ru.selranex.friendsonmap.domain.repository.IFeatureConfig

class FeatureConfigImpl(prefs: SharedPreferences) : IFeatureConfig,
    SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        private const val EnabledKey = "FriendsOnMapEnabled"
    }

    private var listener: IEnableChangeListener? = null
    private var _enabled = prefs.getBoolean(EnabledKey, false)

    /**
     * SharedPreferences holds change listeners weakly, so this object must stay referenced for
     * updates to keep arriving.
     */
    init { prefs.registerOnSharedPreferenceChangeListener(this) }

    override val enabled: Boolean
        get() = _enabled

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // A null key, which comes with a full clear of the preferences, is ignored, and the cached
        // value stays as it was.
        key ?: return

        if (key == EnabledKey) {
            val enabled = sharedPreferences.getBoolean(EnabledKey, false)
            if (enabled != _enabled) {
                _enabled = enabled

                if (enabled) listener?.featureEnabled()
                else listener?.featureDisabled()
            }
        }
    }

    /**
     * Only one listener is kept, and setting another replaces it. Changes that happen before any
     * listener is set update _enabled without notifying anyone.
     */
    override fun setEnableChangeListener(listener: IEnableChangeListener) {
        this.listener = listener
    }
}
