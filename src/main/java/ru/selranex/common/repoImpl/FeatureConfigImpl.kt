/*
 * Mirrors one boolean preference key. The value is read once at construction, then kept current by
 * registering as a SharedPreferences change listener. When it flips, the single optional listener
 * is told; setting a listener replaces the previous one, and flips before any is set go
 * unreported.
 */
package ru.selranex.common.repoImpl

import android.content.SharedPreferences

import ru.selranex.common.repository.IEnableChangeListener
import ru.selranex.common.repository.IFeatureConfig
import ru.selranex.logging.Log

class FeatureConfigImpl(
    private val prefs: SharedPreferences,
    private val key: String,
    private val defaultValue: Boolean = false
) : IFeatureConfig, SharedPreferences.OnSharedPreferenceChangeListener {
    companion object {
        private const val TAG = "Grym/FeatureConfig/FeatureConfigImpl"
    }

    private var listener: IEnableChangeListener? = null

    // Initialize _enabled with the value from SharedPreferences or the default value
    private var _enabled = prefs.getBoolean(key, defaultValue)
    override val enabled: Boolean
        get() = _enabled

    init {
        prefs.registerOnSharedPreferenceChangeListener(this)
        Log.d(TAG, "Feature '$key' initialized with value: $_enabled")
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
        // Check if the changed key is the one this config is interested in
        if (changedKey != null && changedKey == this.key) {
            val newValue = sharedPreferences.getBoolean(this.key, defaultValue)
            // Only a real change notifies: rewriting the same value fires nothing, and a removed
            // key falls back to defaultValue. Example: cached false, key set to true, so
            // featureEnabled runs once. A null changedKey, as sent when the whole file is cleared,
            // leaves the cache unchanged.
            if (newValue != _enabled) {
                Log.d(TAG, "Feature '$key' changed from $_enabled to $newValue")
                _enabled = newValue
                if (_enabled) {
                    listener?.featureEnabled()
                } else {
                    listener?.featureDisabled()
                }
            }
        }
    }

    override fun setEnableChangeListener(listener: IEnableChangeListener) {
        this.listener = listener
    }
}
